// Stand-in for the game (Minecraft): the vanilla items the mod names (registered as minecraft:air, leather_chestplate, chainmail_chestplate). Not the real class.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = new Item(new Item.Properties());
	/** minecraft:leather_chestplate */
	public static final Item f_42408_ = new ArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(80));
	/** minecraft:chainmail_chestplate */
	public static final Item f_42469_ = new ArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(240));
}
