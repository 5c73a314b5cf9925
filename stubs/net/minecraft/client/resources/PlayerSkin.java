// Stand-in for the game's client (Minecraft 1.21.1): a player's skin textures. Not the real class.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture) {
}
