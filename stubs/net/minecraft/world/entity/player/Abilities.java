// Stand-in for the game (Minecraft 1.21.1/1.20.1): a player's abilities; instabuild is creative mode. Not the real class.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean instabuild;
}
