// Stand-in for the game's client (Minecraft 1.21.1): the id of a model layer. Not the real class.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
