// Stand-in for the game (Minecraft): one player's link between the server and its client; both ends follow respawns. Not the real class.
package net.minecraft.network;

import javax.annotation.Nullable;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
	public ServerPlayer serverPlayer;
	public AbstractClientPlayer clientPlayer;
	private Component disconnectedReason;

	public void disconnect(Component reason) {
		if (disconnectedReason == null)
			disconnectedReason = reason;
	}

	public boolean isConnected() { return disconnectedReason == null; }
	@Nullable public Component getDisconnectedReason() { return disconnectedReason; }
}
