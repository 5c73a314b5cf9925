package net.mcreator.playerhealth.procedures;

import net.mcreator.playerhealth.network.PlayerhealthModVariables;
import net.minecraft.world.entity.Entity;

public class OvalyfallanproProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Reads the synced "fallan" field from player variables, not the persistent-data flag.
		return (entity.getData(PlayerhealthModVariables.PLAYER_VARIABLES)).fallan;
	}
}
