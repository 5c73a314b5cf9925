/*
 * On every player tick, mirrors the persistent "fallan" flag into the synced is_fallen player
 * variable. It marks the variables dirty only when the two disagree, so a sync is requested only
 * on a change.
 */
package net.mcreator.playerhealth.procedures;

import net.mcreator.playerhealth.network.PlayerhealthModVariables;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class SyncFallenState11Procedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event.getEntity());
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The persistent flag always wins, so is_fallen set to a different value elsewhere is
		// overwritten on the next tick.
		if (entity.getPersistentData().getBoolean("fallan") && !(entity.getData(PlayerhealthModVariables.PLAYER_VARIABLES)).is_fallen) {
			{
				PlayerhealthModVariables.PlayerVariables _vars = entity.getData(PlayerhealthModVariables.PLAYER_VARIABLES);
				_vars.is_fallen = true;
				_vars.markSyncDirty();
			}
		} else if (!entity.getPersistentData().getBoolean("fallan")
				&& (entity.getData(PlayerhealthModVariables.PLAYER_VARIABLES)).is_fallen) {
			{
				PlayerhealthModVariables.PlayerVariables _vars = entity.getData(PlayerhealthModVariables.PLAYER_VARIABLES);
				_vars.is_fallen = false;
				_vars.markSyncDirty();
			}
		}
	}
}
