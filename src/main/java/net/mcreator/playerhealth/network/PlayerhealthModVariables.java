/*
 * Keeps per-player health state as a saved data attachment, exposes it also through a capability,
 * and mirrors it to the owning client. The server sends the whole state on login, respawn and
 * dimension change. On a post-tick it sends only when the dirty flag was set through markSyncDirty
 * or syncPlayerVariables, and clears the flag after sending. Each sync message carries the state
 * as NBT, and the client handler copies it into its own player's attachment on the main thread.
 * Clone events rebuild the attachment for the new player entity, carrying over a chosen subset of
 * fields.
 */
package net.mcreator.playerhealth.network;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.mcreator.playerhealth.PlayerhealthMod;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber
public class PlayerhealthModVariables {
	/**
	 * The Supplier returned by register resolves only after this register has run, so
	 * PLAYER_VARIABLES must not be read before registration.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister
			.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "playerhealth");
	/**
	 * Serializable attachment: a player gets a fresh PlayerVariables on first getData, and its
	 * serializeNBT/deserializeNBT pair saves and loads it with the player.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES
			.register("player_variables",
					() -> AttachmentType.serializable(() -> new PlayerVariables()).build());
	/**
	 * The same variables as a Forge capability, for the callers that read them that way.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager
			.get(new CapabilityToken<PlayerVariables>() {
			});

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registers the sync payload's type, codec and handler through the mod's network helper,
		// so the sends below use a registered payload.
		PlayerhealthMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC,
				PlayerVariablesSyncMessage::handleData);
	}

	@SubscribeEvent
	public static void attachPlayerVariablesCapability(AttachCapabilitiesEvent<Entity> event) {
		// Only players get the capability; other entities are left without it.
		if (event.getObject() instanceof Player player) {
			event.addCapability(ResourceLocation.fromNamespaceAndPath("playerhealth", "player_variables"), new ICapabilityProvider() {
				@Override
				public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
					// Any other capability request gets an empty optional, so this provider
					// answers only for the player variables.
					if (capability != PLAYER_VARIABLES_CAPABILITY)
						return LazyOptional.empty();
					// Looked up on each request, so the capability always yields the player's
					// current attachment, also after clonePlayer has replaced it.
					return LazyOptional.of(() -> player.getData(PLAYER_VARIABLES)).cast();
				}
			});
		}
	}

	/**
	 * Sends the saved state right after login so the client replaces its default values with the
	 * server's.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			PacketDistributor.sendToPlayer(player,
					new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
		}
	}

	/**
	 * A respawned player is a new entity whose data came from clonePlayer, so its client copy is
	 * refreshed here.
	 */
	@SubscribeEvent
	public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			PacketDistributor.sendToPlayer(player,
					new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
		}
	}

	@SubscribeEvent
	public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			PacketDistributor.sendToPlayer(player,
					new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
		}
	}

	@SubscribeEvent
	public static void onPlayerTickUpdateSyncPlayerVariables(PlayerTickEvent.Post event) {
		// Sends only when flagged dirty, so unchanged state costs no packet; a change flagged
		// after this handler runs is sent on the next post-tick.
		if (event.getEntity() instanceof ServerPlayer player && player.getData(PLAYER_VARIABLES)._syncDirty) {
			PacketDistributor.sendToPlayer(player,
					new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES)));
			player.getData(PLAYER_VARIABLES)._syncDirty = false;
		}
	}

	/**
	 * Copies fallan, is_near, pulseTimer and is_fallen to the new player entity in every case, and
	 * Fallanovlay only when the clone is not from a death, such as returning from the End. The hit
	 * flags and is_wearvest are not copied, so they start false on the new entity.
	 */
	@SubscribeEvent
	public static void clonePlayer(PlayerEvent.Clone event) {
		PlayerVariables original = event.getOriginal().getData(PLAYER_VARIABLES);
		PlayerVariables clone = new PlayerVariables();
		clone.fallan = original.fallan;
		clone.is_near = original.is_near;
		clone.pulseTimer = original.pulseTimer;
		clone.is_fallen = original.is_fallen;
		if (!event.isWasDeath()) {
			clone.Fallanovlay = original.Fallanovlay;
		}
		// Replaces the new entity's attachment outright, so any value already on it is discarded.
		event.getEntity().setData(PLAYER_VARIABLES, clone);
	}

	/**
	 * All state for one player; callers read and write the public fields directly and must call
	 * markSyncDirty afterward for the client to see changes between the full syncs.
	 */
	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		/**
		 * Not written by serializeNBT, so it is neither saved nor sent and is false on every
		 * loaded or received copy.
		 */
		boolean _syncDirty = false;
		public boolean fallan = false;
		public boolean Fallanovlay = false;
		public boolean is_near = false;
		public double pulseTimer = 0;
		public boolean is_fallen = false;
		public boolean hitHead = false;
		public boolean hitArmsRight = false;
		public boolean hitArmsLeft = false;
		public boolean hitChest = false;
		public boolean hitLegsRight = false;
		public boolean hitLegs = false;
		public boolean is_wearvest = false;

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putBoolean("fallan", fallan);
			nbt.putBoolean("Fallanovlay", Fallanovlay);
			nbt.putBoolean("is_near", is_near);
			nbt.putDouble("pulseTimer", pulseTimer);
			nbt.putBoolean("is_fallen", is_fallen);
			nbt.putBoolean("hitHead", hitHead);
			nbt.putBoolean("hitArmsRight", hitArmsRight);
			nbt.putBoolean("hitArmsLeft", hitArmsLeft);
			nbt.putBoolean("hitChest", hitChest);
			nbt.putBoolean("hitLegsRight", hitLegsRight);
			nbt.putBoolean("hitLegs", hitLegs);
			nbt.putBoolean("is_wearvest", is_wearvest);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			// A key missing from the tag reads as false or 0.0, so a save without a field loads
			// with that field cleared.
			fallan = nbt.getBoolean("fallan");
			Fallanovlay = nbt.getBoolean("Fallanovlay");
			is_near = nbt.getBoolean("is_near");
			pulseTimer = nbt.getDouble("pulseTimer");
			is_fallen = nbt.getBoolean("is_fallen");
			hitHead = nbt.getBoolean("hitHead");
			hitArmsRight = nbt.getBoolean("hitArmsRight");
			hitArmsLeft = nbt.getBoolean("hitArmsLeft");
			hitChest = nbt.getBoolean("hitChest");
			hitLegsRight = nbt.getBoolean("hitLegsRight");
			hitLegs = nbt.getBoolean("hitLegs");
			is_wearvest = nbt.getBoolean("is_wearvest");
		}

		public void markSyncDirty() {
			_syncDirty = true;
		}

		/**
		 * Marks the variables dirty, so the next player tick sync sends them to the player's
		 * client; the entity is not needed for that.
		 */
		public void syncPlayerVariables(Entity entity) {
			markSyncDirty();
		}
	}

	/**
	 * Payload carrying a full PlayerVariables snapshot; the shown code sends it only from server
	 * to client.
	 */
	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(
				ResourceLocation.fromNamespaceAndPath("playerhealth", "player_variables_sync"));
		/**
		 * Writes the variables as one NBT compound and reads it back into a fresh PlayerVariables,
		 * so the fields on the wire match serializeNBT exactly.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec
				.of((RegistryFriendlyByteBuf buffer,
						PlayerVariablesSyncMessage message) -> buffer.writeNbt(message.data.serializeNBT(buffer.registryAccess())),
						(RegistryFriendlyByteBuf buffer) -> {
							PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
							message.data.deserializeNBT(buffer.registryAccess(), buffer.readNbt());
							return message;
						});

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		/**
		 * Ignores anything not flowing to the client, then applies the state on the main thread by
		 * serializing the received copy and deserializing it into the local player's attachment,
		 * overwriting every saved field. If that work throws, the connection is dropped with the
		 * exception message as the reason.
		 */
		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				context.enqueueWork(() -> context.player().getData(PlayerhealthModVariables.PLAYER_VARIABLES)
						.deserializeNBT(context.player().registryAccess(), message.data.serializeNBT(context.player().registryAccess())))
						.exceptionally(e -> {
							context.connection().disconnect(Component.literal(e.getMessage()));
							return null;
						});
			}
		}
	}
}
