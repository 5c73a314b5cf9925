// Stand-in for the game's client (Minecraft): the one client-side level, holding the players' client copies. Not the real class.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() { super(Level.OVERWORLD, true); }
	@Override public List<AbstractClientPlayer> players() {
		return entities.stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList();
	}
}
