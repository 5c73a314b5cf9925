// Stand-in for the game's client (Minecraft 1.21.1): the entity render dispatcher; it renders only players here. Not the real class.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
	private final PlayerRenderer playerRenderer = new PlayerRenderer(new PlayerModel<>(PlayerModel.createArms().bakeRoot()));

	/** The player renderer for a client player; null for any other entity. */
	public EntityRenderer<?> getRenderer(Entity entity) {
		return entity instanceof AbstractClientPlayer ? playerRenderer : null;
	}
}
