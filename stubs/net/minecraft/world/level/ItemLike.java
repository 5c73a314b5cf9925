// Stand-in for the game (Minecraft): anything that stands for an item. Not the real class.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
	Item asItem();
}
