/*
 * At the end of every player tick, checks whether the chest slot holds any of the seven
 * bulletproof vests. It writes the result into the is_wearvest flag of the player's capability and
 * syncs it. The flag is written and synced on every tick, even when it has not changed. Holding an
 * armor plate does not count as wearing a vest.
 */
package net.mcreator.playerhealth.procedures;

import javax.annotation.Nullable;

import net.mcreator.playerhealth.init.PlayerHealthModItems;
import net.mcreator.playerhealth.network.PlayerhealthModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ShowvestProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Forge fires this event in both phases, so filtering on END makes the check run once per
		// tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * This overload lets callers outside the tick event run the same check without passing an
	 * event.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// A non-living entity is compared using the empty stack, which never equals a vest. It
		// therefore falls to the false branch.
		if ((entity instanceof LivingEntity _ent ? _ent.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == PlayerHealthModItems.BULLETPROOFVEST_1_CHESTPLATE.get()
				|| (entity instanceof LivingEntity _ent ? _ent.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == PlayerHealthModItems.BULLETPROOFVEST_2_CHESTPLATE.get()
				|| (entity instanceof LivingEntity _ent ? _ent.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == PlayerHealthModItems.BULLETPROOFVEST_3_CHESTPLATE.get()
				|| (entity instanceof LivingEntity _ent ? _ent.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == PlayerHealthModItems.BULLETPROOFVEST_4_CHESTPLATE.get()
				|| (entity instanceof LivingEntity _ent ? _ent.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == PlayerHealthModItems.BULLETPROOFVEST_5_CHESTPLATE.get()
				|| (entity instanceof LivingEntity _ent ? _ent.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == PlayerHealthModItems.BULLETPROOFVEST_6_CHESTPLATE.get()
				|| (entity instanceof LivingEntity _ent ? _ent.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == PlayerHealthModItems.BULLETPROOFVEST_7_CHESTPLATE.get()) {
			// ifPresent silently skips entities that lack the capability, so nothing is set for
			// them.
			entity.getCapability(PlayerhealthModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.is_wearvest = true;
				// Syncing right after the write keeps the other side's copy of the flag matching
				// the server.
				capability.syncPlayerVariables(entity);
			});
		} else {
			entity.getCapability(PlayerhealthModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.is_wearvest = false;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
