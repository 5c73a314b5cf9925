package net.mcreator.playerhealth.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;

/**
 * Right-click handler for the armor item; only the stack's custom data changes, and world and
 * entity are not read.
 */
public class ARMOR1RightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// A null stack does nothing.
		if (itemstack == null)
			return;
		CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
			// animState 0 is the clip of ARMOR1ItemRenderer; oldAnimState 10000 differs from it,
			// so the renderer starts the clip.
			tag.putInt("oldAnimState", 10000);
			tag.putInt("animState", 0);
		});
	}
}
