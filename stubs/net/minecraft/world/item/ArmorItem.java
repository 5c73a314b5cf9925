// Stand-in for the game (Minecraft): an armour piece with its type (the slot it is worn in). Not the real class.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
	private final Type type;

	public ArmorItem(Type type, Properties properties) {
		super(properties);
		this.type = type;
	}

	public Type getType() { return type; }
	public EquipmentSlot getEquipmentSlot() { return type.getSlot(); }

	public enum Type {
		HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

		private final EquipmentSlot slot;

		Type(EquipmentSlot slot) { this.slot = slot; }
		public EquipmentSlot getSlot() { return slot; }
	}
}
