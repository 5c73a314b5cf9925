// Stand-in for the game (Minecraft): the attributes every living entity has. Not the real class.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final Attribute MAX_HEALTH = new Attribute("attribute.name.generic.max_health", 20);
	public static final Attribute MOVEMENT_SPEED = new Attribute("attribute.name.generic.movement_speed", 0.7);
	public static final Attribute JUMP_STRENGTH = new Attribute("attribute.name.generic.jump_strength", 0.42);
}
