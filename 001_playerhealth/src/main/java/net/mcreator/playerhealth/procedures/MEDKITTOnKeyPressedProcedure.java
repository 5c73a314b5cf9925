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

		// Matches only the exact MEDK item in the main hand.
		if ((PlayerhealthModItems.MEDK.get()) == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
			int _animState = 1;
// The update and shrink act on newly created stacks, not the held one, so the held item keeps its
// data and count; only the +6 health change has an effect.
CustomData.update(DataComponents.CUSTOM_DATA, new ItemStack((PlayerhealthModItems.MEDK.get())), tag -> {
    tag.putInt("oldAnimState", 10000);
    tag.putInt("animState", _animState);
});

		  new ItemStack(PlayerhealthModItems.MEDK.get()).shrink(1);

			if (entity instanceof LivingEntity _entity)
				_entity.setHealth((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1F) + 6);
		}
	}
}
