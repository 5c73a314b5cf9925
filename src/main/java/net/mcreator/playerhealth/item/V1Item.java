/*
 * Chest armour item: the nested Chestplate fixes the CHESTPLATE slot and a durability of 240,
 * passed up through the abstract base to ArmorItem.
 */
package net.mcreator.playerhealth.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public abstract class V1Item extends ArmorItem {
	public V1Item(ArmorItem.Type type, Item.Properties properties) {
		super(type, properties);
	}

	public static class Chestplate extends V1Item {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(240));
		}
	}
}
