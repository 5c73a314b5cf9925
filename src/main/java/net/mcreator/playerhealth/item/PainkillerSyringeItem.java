/*
 * Plain item with no behaviour of its own; its properties set m_41487_ to 64 and m_41497_ to
 * common rarity.
 */
package net.mcreator.playerhealth.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PainkillerSyringeItem extends Item {
	public PainkillerSyringeItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
