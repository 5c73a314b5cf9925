// Stand-in for the game (Minecraft): the server end of a player's connection; teleport moves the player. Not the real class.
package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.RelativeMovement;

public class ServerGamePacketListenerImpl {
	private final Connection connection;

	public ServerGamePacketListenerImpl(Connection connection) { this.connection = connection; }
	public Connection getConnection() { return connection; }
	public ServerPlayer getPlayer() { return connection.serverPlayer; }

	/** Moves the player; the components named in relative are added to the current ones. */
	public void teleport(double x, double y, double z, float yRot, float xRot, Set<RelativeMovement> relative) {
		ServerPlayer p = getPlayer();
		p.setPos(relative.contains(RelativeMovement.X) ? p.getX() + x : x, relative.contains(RelativeMovement.Y) ? p.getY() + y : y,
				relative.contains(RelativeMovement.Z) ? p.getZ() + z : z);
		p.setYRot(relative.contains(RelativeMovement.Y_ROT) ? p.getYRot() + yRot : yRot);
		p.setXRot(relative.contains(RelativeMovement.X_ROT) ? p.getXRot() + xRot : xRot);
	}
}
