/*
 * Replaces a player's first death from anything other than a fall with a frozen, downed state. The
 * death is cancelled, health is refilled, and the position and view are stored in persistent data.
 * Movement speed and jump strength base values are then zeroed, and on every tick afterwards the
 * player is pinned back to that spot and view. Respawning clears both flags and restores movement.
 */
package net.mcreator.playerhealth;

import java.util.Collections;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class PlayerDeathHandler {

	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof Player player) {
			if (event.getSource().is(DamageTypes.FALL))
				return;

			// Once deathPrevented is set, a second death goes through normally; only a respawn
			// resets it.
			if (player.getPersistentData().getBoolean("deathPrevented"))
				return;

			event.setCanceled(true);

			MinecraftServer server = player.level().getServer();
			// A client-side level has no server, so there only the cancel happens and nothing is
			// recorded.
			if (server != null) {
				server.execute(() -> {
					player.setHealth(player.getMaxHealth());
					player.getPersistentData().putBoolean("deathPrevented", true);
					player.getPersistentData().putBoolean("fallan", true);
					player.getPersistentData().putDouble("frozenX", player.getX());
					player.getPersistentData().putDouble("frozenY", player.getY());
					player.getPersistentData().putDouble("frozenZ", player.getZ());
					player.getPersistentData().putFloat("frozenYaw", player.getYRot());
					player.getPersistentData().putFloat("frozenPitch", player.getXRot());
					setPlayerFrozen(player, true);
				});
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();

		if (player.getPersistentData().getBoolean("fallan")) {
			// Velocity and rotations are reset on every tick of whichever side fires the event.
			// Only the server teleports, and the empty relative set makes the stored coordinates
			// absolute.
			player.setDeltaMovement(0, 0, 0);
			double frozenX = player.getPersistentData().getDouble("frozenX");
			double frozenY = player.getPersistentData().getDouble("frozenY");
			double frozenZ = player.getPersistentData().getDouble("frozenZ");
			float frozenYaw = player.getPersistentData().getFloat("frozenYaw");
			float frozenPitch = player.getPersistentData().getFloat("frozenPitch");
			player.setYRot(frozenYaw);
			player.setXRot(frozenPitch);
			player.setYHeadRot(frozenYaw);
			player.yBodyRot = frozenYaw;
			if (player instanceof ServerPlayer serverPlayer) {
				serverPlayer.connection.teleport(frozenX, frozenY, frozenZ, frozenYaw, frozenPitch, Collections.emptySet());
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		Player player = event.getEntity();
		player.getPersistentData().putBoolean("deathPrevented", false);
		player.getPersistentData().putBoolean("fallan", false);
		setPlayerFrozen(player, false);
	}

	/**
	 * Changes base values, not modifiers. Unfreezing always writes 0.1 and 0.42 rather than
	 * whatever base the player had before. A missing attribute is skipped.
	 */
	public static void setPlayerFrozen(Player player, boolean frozen) {
		AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
		AttributeInstance jump = player.getAttribute(Attributes.JUMP_STRENGTH);
		if (speed != null)
			speed.setBaseValue(frozen ? 0.0 : 0.1);
		if (jump != null)
			jump.setBaseValue(frozen ? 0.0 : 0.42);
	}

}
