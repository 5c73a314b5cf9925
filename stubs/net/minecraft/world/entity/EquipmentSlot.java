// Stand-in for the game (Minecraft 1.21.1/1.20.1): hand and armour slots. Not the real class.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
