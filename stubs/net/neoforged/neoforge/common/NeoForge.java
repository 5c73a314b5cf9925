// Stand-in for the NeoForge loader: the game bus (the one bus of the current game, set at each boot). Not the real class.
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
	public static IEventBus EVENT_BUS;

	/** Posts an event, syncing the body yaw of the living entities it is about before and after. */
	public static <E extends Event> E post(E event, Entity... about) {
		for (Entity e : about)
			if (e instanceof LivingEntity living)
				living.syncBodyRot();
		EVENT_BUS.post(event);
		for (Entity e : about)
			if (e instanceof LivingEntity living)
				living.syncBodyRot();
		return event;
	}
}
