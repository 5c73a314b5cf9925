package net.mcreator.playerhealth.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class SryingRightclickedProcedure {
	/**
	 * Null stacks are ignored. The update writes both keys into the stack's custom data, creating
	 * it when absent.
	 */
	public static void execute(ItemStack itemstack) {
		if (itemstack == null)
			return;
		CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
			// animState 1 is the take clip in SryingItemRenderer; oldAnimState 10000 differs from
			// it, so the renderer starts the clip.
			tag.putInt("oldAnimState", 10000);
			tag.putInt("animState", 1);
		});
	}
}
