/*
 * Carries an entity id, an animation name and two flags from the server to clients, where they are
 * written into that entity's persistent data. During common setup, init registers the type, codec
 * and handler. The codec writes the fields as an int, a UTF string and two booleans, and reads
 * them back in that same order.
 */
package net.mcreator.playerhealth.network;

import net.mcreator.playerhealth.PlayerhealthMod;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells each client which animation to play on the player with the given entity id.
 */
@EventBusSubscriber
public record PlayPlayerAnimationMessage(int entityId, String animation, boolean override, boolean firstPerson) implements CustomPacketPayload {
	/**
	 * The same TYPE is used for registration in init and is returned by type(), so the payload is
	 * known by the id playerhealth:play_player_animation in both places.
	 */
	public static final Type<PlayPlayerAnimationMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("playerhealth", "play_player_animation"));
	/**
	 * The decoder reads in write order, which is also the record's constructor order, so
	 * reordering either lambda alone would swap or corrupt fields on the client.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PlayPlayerAnimationMessage> STREAM_CODEC = StreamCodec
			.of((RegistryFriendlyByteBuf buffer, PlayPlayerAnimationMessage message) -> {
				buffer.writeInt(message.entityId);
				buffer.writeUtf(message.animation);
				buffer.writeBoolean(message.override);
				buffer.writeBoolean(message.firstPerson);
			}, (RegistryFriendlyByteBuf buffer) -> new PlayPlayerAnimationMessage(buffer.readInt(), buffer.readUtf(),
					buffer.readBoolean(), buffer.readBoolean()));

	@Override
	public Type<PlayPlayerAnimationMessage> type() {
		return TYPE;
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		PlayerhealthMod.addNetworkMessage(TYPE, STREAM_CODEC, PlayPlayerAnimationMessage::handleData);
	}

	/**
	 * Serverbound copies are ignored. On the client, the update is queued with enqueueWork and
	 * looks the entity up in the local player's level, and an id that level does not know is
	 * skipped without error.
	 */
	public static void handleData(final PlayPlayerAnimationMessage message, final IPayloadContext context) {
		// Applied on the client only, to the client's copy of the entity, the way HitsProcedure
		// sets these fields on the client side.
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			context.enqueueWork(() -> {
				Entity entity = context.player().level().getEntity(message.entityId);
				if (entity != null) {
					CompoundTag persistentData = entity.getPersistentData();
					persistentData.putString("PlayerCurrentAnimation", message.animation);
					persistentData.putBoolean("OverrideCurrentAnimation", message.override);
					persistentData.putBoolean("FirstPersonAnimation", message.firstPerson);
				}
			}).exceptionally(e -> {
				// Any exception thrown by the queued work drops the connection, showing the
				// exception's message as the reason.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}
}
