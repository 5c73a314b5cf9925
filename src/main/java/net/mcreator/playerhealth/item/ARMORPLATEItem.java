/*
 * Defines the armor plate as a plain item with no behaviour of its own.
 */
package net.mcreator.playerhealth.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ARMORPLATEItem extends Item {
	public ARMORPLATEItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
