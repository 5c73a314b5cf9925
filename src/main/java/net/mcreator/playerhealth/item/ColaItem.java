/*
 * Item with default properties and no behaviour of its own.
 */
package net.mcreator.playerhealth.item;

import net.minecraft.world.item.Item;

public class ColaItem extends Item {
	public ColaItem() {
		super(new Item.Properties());
	}
}
