package net.mcreator.playerhealth;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;

/** Boots the game's stand-in with the mod for each test and plays the game's part. */
public abstract class GameHarness {
	/**
	 * The bullet damage type key; the same id is registered below as the bullet entity type.
	 */
	public static final ResourceKey<DamageType> BULLET = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("tacz:bullet"));
	protected MinecraftServer server;
	protected ServerLevel level;
	protected EntityType<?> bulletType;

	@BeforeEach
	void bootGame() {
		// A fresh server for each test, so no state carries over.
		server = MinecraftServer.boot();
		level = server.overworld();
		// Registered under the bullet id so a projectile can be recognised by entity type alone.
		bulletType = new EntityType<>();
		ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.parse("tacz:bullet"), bulletType);
	}

	/** A player at (x, 64, z) facing +Z. */
	protected ServerPlayer join(String name, double x, double z) {
		ServerPlayer p = server.join(name);
		p.moveTo(x, 64, z, 0, 0);
		return p;
	}

	/**
	 * Shoots a projectile of the given damage type from 5 blocks in front (-Z) of the victim,
	 * aimed at the victim's point (victim x + dx, feet + height, victim z); the shooter turns to it.
	 */
	protected boolean shoot(Player shooter, Player victim, ResourceKey<DamageType> type, float damage, double dx, double height) {
		return victim.hurt(fire(shooter, victim, type, dx, height), damage);
	}

	/** The damage of a projectile fired as {@link #shoot} fires it, before it lands. */
	protected DamageSource fire(Player shooter, Player victim, ResourceKey<DamageType> type, double dx, double height) {
		// Places the shooter's eye at the aimed height, 5 blocks toward -Z. With yaw 0 and pitch 0
		// it looks straight along +Z at (x + dx, feet + height).
		shooter.moveTo(victim.getX() + dx, victim.getY() + height - shooter.getEyeHeight(), victim.getZ() - 5, 0, 0);
		Projectile bullet = new Projectile(bulletType, shooter.level());
		bullet.setPos(shooter.getEyePosition().x, shooter.getEyePosition().y, shooter.getEyePosition().z);
		// Flies along the look direction at speed 3.
		bullet.setDeltaMovement(shooter.getLookAngle().scale(3));
		// The direct entity is the bullet, not the shooter, so HitsProcedure takes the projectile
		// path.
		return new DamageSource(type, bullet, shooter);
	}

	protected ItemStack hold(Player p, Item item, int count) {
		ItemStack stack = new ItemStack(item, count);
		p.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	protected void use(Player p) {
		p.getMainHandItem().use(p.level(), p, InteractionHand.MAIN_HAND);
	}

	protected String lastMessage(Player p) {
		var msgs = p.getActionBarMessages();
		// Gives an empty string when there are no messages.
		return msgs.isEmpty() ? "" : msgs.get(msgs.size() - 1);
	}
}
