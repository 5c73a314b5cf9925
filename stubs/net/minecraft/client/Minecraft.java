// Stand-in for the game's client (Minecraft 1.21.1): the one client, its models, renderers and client events. Not the real class.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public class Minecraft {
	private static Minecraft instance;
	/** The local player: the client copy of the first joined player (set by the game side). */
	public AbstractClientPlayer player;
	private final IEventBus bus;
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private EntityModelSet entityModels;
	private ItemRenderer itemRenderer;

	private Minecraft(IEventBus bus) {
		this.bus = bus;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	/** Makes a fresh current client; client setup posts the layer definitions, then the client item extensions. */
	public static Minecraft start(IEventBus bus) {
		// A new game ends the previous one's session, as quitting a world logs its player out.
		if (instance != null && instance.player != null) instance.disconnect();
		Minecraft mc = instance = new Minecraft(bus);
		mc.entityModels = new EntityModelSet(bus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).layers());
		mc.itemRenderer = new ItemRenderer(bus.post(new RegisterClientExtensionsEvent()).extensions());
		return mc;
	}

	/**
	 * Only posts the two tick events here, unlike the game, which runs the whole client tick
	 * between them.
	 */
	public void tick() {
		bus.post(new ClientTickEvent.Pre());
		bus.post(new ClientTickEvent.Post());
	}

	public void disconnect() {
		bus.post(new ClientPlayerNetworkEvent.LoggingOut());
		player = null;
	}

	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
		return blockEntityRenderDispatcher;
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	/** Renders item stacks through their items' custom renderers: {@code getItemRenderer().renderStatic(...)}. */
	public ItemRenderer getItemRenderer() {
		return itemRenderer;
	}
}
