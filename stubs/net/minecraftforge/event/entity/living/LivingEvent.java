// Stand-in for the Forge loader: base of the Forge events about a living entity. Not the real class.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEvent extends Event {
	private final LivingEntity entity;

	protected LivingEvent(LivingEntity entity) { this.entity = entity; }
	public LivingEntity getEntity() { return entity; }
}
