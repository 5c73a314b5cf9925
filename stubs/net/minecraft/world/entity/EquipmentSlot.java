// Stand-in for the game (Minecraft): hand and armour slots. Not the real class.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
