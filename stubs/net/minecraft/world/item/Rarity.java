// Stand-in for the game (Minecraft): item rarities. Not the real class.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
