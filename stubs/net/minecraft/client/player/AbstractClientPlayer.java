// Stand-in for the game's client (Minecraft): a player's client-side copy (same entity id), with its skin. Not the real class.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
	private static final PlayerSkin DEFAULT_SKIN = new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"));
	/** The connection this copy belongs to. */
	public final Connection connection;

	public AbstractClientPlayer(ClientLevel level, String name, Connection connection) {
		super(level, name);
		this.connection = connection;
	}

	/**
	 * Always one fixed skin, unlike the game's per-player skin.
	 */
	public PlayerSkin getSkin() { return DEFAULT_SKIN; }
}
