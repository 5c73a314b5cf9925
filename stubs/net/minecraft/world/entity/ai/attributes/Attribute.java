// Stand-in for the game (Minecraft): an attribute with its default value. Not the real class.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {
}
