// Stand-in for the game (Minecraft): the type of a data component on an item stack. Not the real class.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
