// Stand-in for the game (Minecraft): teleport components taken as relative to the current ones. Not the real class.
package net.minecraft.world.entity;

public enum RelativeMovement { X, Y, Z, Y_ROT, X_ROT }
