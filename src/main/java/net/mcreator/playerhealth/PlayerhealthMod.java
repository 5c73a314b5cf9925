/*
 * Sets up the mod when it loads and keeps two static tables. The constructor registers the
 * deferred registers of items, sounds, tabs and player attachments, plus a second set of item and
 * tab registers, and hooks payload registration. addNetworkMessage collects payloads that
 * registerNetworking hands to the registrar. queueServerWork stores delayed actions that
 * runServerWork counts down on each server tick and runs when due.
 */
package net.mcreator.playerhealth;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.playerhealth.init.PlayerHealthModItems;
import net.mcreator.playerhealth.init.PlayerHealthModTabs;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.mcreator.playerhealth.init.PlayerhealthModSounds;
import net.mcreator.playerhealth.init.PlayerhealthModTabs;
import net.mcreator.playerhealth.network.PlayerhealthModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The mod's entry point: registers the registries of both parts, the network payloads and the
 * queue of delayed server work.
 */
@EventBusSubscriber
@Mod(PlayerhealthMod.MODID)
public class PlayerhealthMod {
	public static final String MODID = "playerhealth";

	public PlayerhealthMod(IEventBus modEventBus) {
		PlayerhealthModItems.REGISTRY.register(modEventBus);
		PlayerhealthModSounds.REGISTRY.register(modEventBus);
		PlayerhealthModTabs.REGISTRY.register(modEventBus);
		PlayerhealthModVariables.ATTACHMENT_TYPES.register(modEventBus);
		PlayerHealthModItems.REGISTRY.register(modEventBus);
		PlayerHealthModTabs.REGISTRY.register(modEventBus);
		// Payloads are registered only when this event fires, so addNetworkMessage must be called
		// before then for a payload to be included.
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, PlayerhealthMod::registerNetworking);
		// A new game starts with no work pending from an earlier one.
		SERVER_WORK.clear();
	}

	/**
	 * Holds type, codec and handler under one T, so register can pass them to the registrar with
	 * matching types even when the entry is read back as a NetworkMessage<?>.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		void register(PayloadRegistrar registrar) {
			registrar.playBidirectional(type, codec, handler);
		}
	}

	/**
	 * Keyed by payload type, so adding a payload again replaces the earlier entry.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new LinkedHashMap<>();

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// Registration follows the map's insertion order; replacing an existing type keeps its
		// first position.
		MESSAGES.put(type, new NetworkMessage<>(type, codec, handler));
	}

	private static void registerNetworking(RegisterPayloadHandlersEvent event) {
		// Every payload is registered under protocol version "1".
		PayloadRegistrar registrar = event.registrar("1");
		for (NetworkMessage<?> message : MESSAGES.values())
			message.register(registrar);
	}

	/**
	 * One queued action with a countdown that runServerWork decrements once per tick.
	 */
	private static final class ServerWork {
		private final Runnable action;
		private int ticksLeft;

		private ServerWork(int ticks, Runnable action) {
			this.ticksLeft = ticks;
			this.action = action;
		}
	}

	private static final List<ServerWork> SERVER_WORK = new ArrayList<>();

	/**
	 * A ticks value of 0 or less still waits for the next tick, where the first decrement takes it
	 * to zero or below.
	 */
	public static void queueServerWork(int ticks, Runnable action) {
		SERVER_WORK.add(new ServerWork(ticks, action));
	}

	@SubscribeEvent
	public static void runServerWork(ServerTickEvent.Post event) {
		// Due work is taken out of the queue before any of it runs, so work queued by an action
		// waits for the next tick.
		List<ServerWork> due = new ArrayList<>();
		for (Iterator<ServerWork> it = SERVER_WORK.iterator(); it.hasNext();) {
			ServerWork work = it.next();
			// Decrement comes before the check, so work queued with 3 runs at the end of the third
			// tick after queueing.
			if (--work.ticksLeft <= 0) {
				due.add(work);
				it.remove();
			}
		}
		// Due actions run in queue order. If one throws, the rest of this tick's due actions do
		// not run, and because they were already removed they are not retried.
		due.forEach(work -> work.action.run());
	}
}
