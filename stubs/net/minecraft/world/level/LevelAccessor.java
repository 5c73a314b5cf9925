// Stand-in for the game (Minecraft): what procedures ask of a level. Not the real class.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.world.entity.player.Player;

public interface LevelAccessor {
	boolean isClientSide();

	List<? extends Player> players();
}
