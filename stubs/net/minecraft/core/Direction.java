// Stand-in for the game (Minecraft 1.21.1/1.20.1): the six directions. Not the real class.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
