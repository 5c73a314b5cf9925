/*
 * Chest armour item: the abstract base passes a slot type and properties to ArmorItem, and the
 * nested Chestplate fixes CHESTPLATE with m_41503_ set to 240.
 */
package net.mcreator.playerhealth.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public abstract class Bulletproofvest4Item extends ArmorItem {
	public Bulletproofvest4Item(ArmorItem.Type type, Item.Properties properties) {
		super(type, properties);
	}

	public static class Chestplate extends Bulletproofvest4Item {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41503_(240));
		}
	}
}
