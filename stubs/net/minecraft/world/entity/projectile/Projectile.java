// Stand-in for the game (Minecraft): a projectile, placed with setPos and given a velocity with setDeltaMovement (it does not fly by itself). Not the real class.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
	public Projectile(EntityType<?> type, Level level) { super(type, level); }
}
