/*
 * When the main-hand item is the MEDK item, sets that stack's custom data to the healing animation
 * state, removes one from the stack and raises the holder's health by 6. A mob or player holding
 * anything else, or nothing, is left unchanged.
 */
package net.mcreator.playerhealth.procedures;

import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class MEDKITTOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		// The Item type is compared by identity, so only that one registered item matches.
		if ((PlayerhealthModItems.MEDK.get()) == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
// The update and shrink act on the held medkit, so one use spends one kit.
CustomData.update(DataComponents.CUSTOM_DATA, (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY), tag -> {
    tag.putInt("oldAnimState", 10000);
    tag.putInt("animState", 1);
});

		  (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).shrink(1);

			// The new health is the current health plus 6; for example, 10 becomes 16.
			if (entity instanceof LivingEntity _entity)
				_entity.setHealth((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1F) + 6);
		}
	}
}
