// Stand-in for the game (Minecraft 1.21.1/1.20.1): item rarities. Not the real class.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
