// Stand-in for the game (Minecraft): a tag of a registry; the stand-in keeps the tag's members on it. Not the real class.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The game's TagKey holds no members.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location, Set<ResourceKey<T>> values) {
}
