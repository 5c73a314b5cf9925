package net.mcreator.playerhealth.procedures;

import net.mcreator.playerhealth.network.PlayerhealthModVariables;
import net.minecraft.world.entity.Entity;

public class OvalyfallanproProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Reads the synced "is_fallen" field from player variables, which SyncFallenState11Procedure
		// copies from the persistent-data "fallan" flag.
		return (entity.getData(PlayerhealthModVariables.PLAYER_VARIABLES)).is_fallen;
	}
}
