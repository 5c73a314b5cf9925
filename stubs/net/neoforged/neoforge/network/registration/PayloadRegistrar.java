// Stand-in for the NeoForge loader: registers payload types with their codec and handler for the current game. Not the real class.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	private static final Map<CustomPacketPayload.Type<?>, Registration<?>> REGISTERED = new HashMap<>();

	/**
	 * The version is ignored here; NeoForge compares it between both sides on connecting.
	 */
	public PayloadRegistrar(String version) { }
	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		if (REGISTERED.putIfAbsent(type, new Registration<>(codec, handler)) != null)
			throw new IllegalStateException("Payload " + type.id() + " is already registered");
		return this;
	}

	/** Host: the registration of a payload type, or an error if it was never registered. */
	@SuppressWarnings("unchecked") public static <T extends CustomPacketPayload> Registration<T> registration(CustomPacketPayload.Type<T> type) {
		Registration<T> r = (Registration<T>) REGISTERED.get(type);
		if (r == null)
			throw new UnsupportedOperationException("Payload " + type.id() + " was not registered");
		return r;
	}

	public static void reset() { REGISTERED.clear(); }
}
