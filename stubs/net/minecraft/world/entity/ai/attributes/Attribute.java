// Stand-in for the game (Minecraft 1.21.1): an attribute with its default value. Not the real class.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {
}
