// Stand-in for the game (Minecraft 1.21.1/1.20.1): the two hands. Not the real class.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
