// Stand-in for the game (Minecraft): a player's abilities; instabuild is creative mode. Not the real class.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean instabuild;
}
