// Stand-in for the NeoForge loader: what a payload handler knows about the receiving side. Not the real class.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	PacketFlow flow();

	/** The receiving side's player (the client copy when clientbound). */
	Player player();

	Connection connection();

	/** Runs the task at once; the future fails if it throws. */
	CompletableFuture<Void> enqueueWork(Runnable task);
}
