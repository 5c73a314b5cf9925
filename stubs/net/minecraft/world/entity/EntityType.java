// Stand-in for the game (Minecraft): an entity kind with its box size and eye height; its string form is its registry id. Not the real class.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = new EntityType<>(0.6f, 1.8f, 1.62f);
	public static final EntityType<Projectile> ARROW = new EntityType<>(0.5f, 0.5f, 0.13f);
	private final float width, height, eyeHeight;

	public EntityType() { this(0.25f, 0.25f, 0.2125f); }
	private EntityType(float width, float height, float eyeHeight) {
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public float getEyeHeight() { return eyeHeight; }
	@Override public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }
}
