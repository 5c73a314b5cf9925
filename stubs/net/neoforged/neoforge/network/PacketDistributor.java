// Stand-in for the NeoForge loader: sends a payload; it is encoded by its own codec into bytes, decoded, and handled on the receiving side at once. Not the real class.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	private record Context(PacketFlow flow, Player player, Connection connection) implements IPayloadContext {
		@Override public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		deliver(player.connection.getConnection(), payload, PacketFlow.CLIENTBOUND);
	}

	public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload) {
		for (ServerPlayer player : level.players())
			sendToPlayer(player, payload);
	}

	/** From the local client (Minecraft.getInstance().player) to its server player. */
	public static void sendToServer(CustomPacketPayload payload) {
		deliver(Minecraft.getInstance().player.connection, payload, PacketFlow.SERVERBOUND);
	}

	/**
	 * Unlike NeoForge, which sends the bytes over the network and handles them later on the
	 * receiving side, this decodes and runs the handler on the caller's thread before returning.
	 */
	@SuppressWarnings("unchecked") private static <T extends CustomPacketPayload> void deliver(Connection connection, T payload, PacketFlow flow) {
		PayloadRegistrar.Registration<T> reg = PayloadRegistrar.registration((CustomPacketPayload.Type<T>) payload.type());
		if (!connection.isConnected())
			return;
		RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
		reg.codec().encode(out, payload);
		RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf(out.toByteArray());
		T received = reg.codec().decode(in);
		if (in.readableBytes() > 0)
			throw new IllegalStateException("Payload " + payload.type().id() + " left " + in.readableBytes() + " bytes unread");
		Player receiver = flow == PacketFlow.CLIENTBOUND ? connection.clientPlayer : connection.serverPlayer;
		reg.handler().handle(received, new Context(flow, receiver, connection));
	}
}
