/*
 * Item with default properties and no behaviour beyond the base Item.
 */
package net.mcreator.playerhealth.item;

import net.minecraft.world.item.Item;

public class BandageItem extends Item {
	public BandageItem() {
		super(new Item.Properties());
	}
}
