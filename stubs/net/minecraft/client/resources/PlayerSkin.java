// Stand-in for the game's client (Minecraft): a player's skin textures. Not the real class.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture) {
}
