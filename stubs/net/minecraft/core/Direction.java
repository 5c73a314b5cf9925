// Stand-in for the game (Minecraft): the six directions. Not the real class.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
