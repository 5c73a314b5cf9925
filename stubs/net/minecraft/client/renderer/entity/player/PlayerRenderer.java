// Stand-in for the game's client (Minecraft 1.21.1): the player renderer with its model. Not the real class.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer> {
	private final PlayerModel<AbstractClientPlayer> model;

	public PlayerRenderer(PlayerModel<AbstractClientPlayer> model) {
		this.model = model;
	}

	public PlayerModel<AbstractClientPlayer> getModel() {
		return model;
	}
}
