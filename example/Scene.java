/*
 * Runs a scripted session against the mod: it boots a server, registers the bullet entity type,
 * joins two players, and then drives a shot, a fatal shot and a dressing use by direct calls and
 * server ticks. shoot builds a projectile at the shooter's eye and hurts the victim with a bullet
 * damage source, then prints the particles the level sent. report reads the mod's player variables
 * and persistent data from the server player and from its client copy, through the static server
 * that main sets first. messages prints action-bar text only when it changes.
 */
package example;

import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.mcreator.playerhealth.network.PlayerhealthModVariables;
import net.mcreator.playerhealth.procedures.OvalyfallanproProcedure;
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
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The example of the README: boots the game's stand-in with the mod, joins two players and plays
 * a short scene (a bullet into the chest, a death that leaves the player fallen, a revive with a
 * field dressing), printing what happens.
 */
public class Scene {
	/**
	 * Damage type key for the sources built in shoot; main registers the entity type under the
	 * same tacz:bullet id.
	 */
	private static final ResourceKey<DamageType> BULLET = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("tacz:bullet"));

	private static MinecraftServer server;
	private static final EntityType<?> BULLET_ENTITY = new EntityType<>();

	public static void main(String[] args) {
		server = MinecraftServer.boot();
		// Registers BULLET_ENTITY before any projectile of that type is made in shoot.
		ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.parse("tacz:bullet"), BULLET_ENTITY);
		ServerPlayer bob = server.join("Bob");
		ServerPlayer alice = server.join("Alice");
		bob.moveTo(0, 64, 0, 0, 0);
		// Alice stands 5 blocks from Bob along z, at yaw 0 facing +z toward him, with pitch 6
		// tilting her look slightly down.
		alice.moveTo(0, 64, -5, 0, 6);
		System.out.println("Bob and Alice joined; Alice aims at Bob's chest from 5 blocks.");

		shoot(alice, bob, 6);
		server.tick();
		report(bob);

		System.out.println("\nAlice fires again, a fatal shot.");
		// 30 exceeds a player's default maximum of 20 health.
		shoot(alice, bob, 30);
		server.tick(2);
		report(bob);

		System.out.println("\nAlice walks up, sneaks with a field dressing in hand and uses it.");
		// Now 1.5 blocks from Bob, with pitch 30 looking down more steeply.
		alice.moveTo(0, 64, -1.5, 0, 30);
		alice.setShiftKeyDown(true);
		ItemStack dressing = new ItemStack(PlayerhealthModItems.F_IELDDRESSING.get(), 3);
		alice.setItemInHand(InteractionHand.MAIN_HAND, dressing);
		dressing.use(alice.level(), alice, InteractionHand.MAIN_HAND);
		// messages runs on ticks 1, 41 and 81 and then on each of ticks 109 to 112, and prints
		// only the text that changed.
		for (int t = 1; t <= 112; t++) {
			server.tick();
			if (t % 40 == 1 || t >= 109)
				messages(t, alice, bob);
		}
		report(bob);
		System.out.println("Alice has " + alice.getMainHandItem().getCount() + " field dressings left.");
	}

	private static void shoot(Player shooter, Player victim, float damage) {
		Projectile bullet = new Projectile(BULLET_ENTITY, shooter.level());
		bullet.setPos(shooter.getEyePosition().x, shooter.getEyePosition().y, shooter.getEyePosition().z);
		// Velocity is the look direction scaled by 3, so the projectile heads where the shooter
		// aims.
		bullet.setDeltaMovement(shooter.getLookAngle().scale(3));
		((ServerLevel) victim.level()).getSentParticles().clear();
		victim.hurt(new DamageSource(BULLET, bullet, shooter), damage);
		System.out.printf("%s is hit by a %.0f-damage bullet: health %.1f%n", victim.getName().getString(), damage, victim.getHealth());
		for (ServerLevel.SentParticles p : ((ServerLevel) victim.level()).getSentParticles())
			System.out.printf("  particles: %d x %s at y=%.2f%n", p.count(), p.type(), p.y());
	}

	private static void report(Player p) {
		PlayerhealthModVariables.PlayerVariables vars = p.getData(PlayerhealthModVariables.PLAYER_VARIABLES);
		// The client copy is read alongside the server player so the two values can be compared in
		// one line.
		Player client = server.clientCopy(p);
		System.out.printf("%s: health %.1f, hit flags head=%s chest=%s (client copy chest=%s), animation on clients: %s%n",
				p.getName().getString(), p.getHealth(), vars.hitHead, vars.hitChest,
				client.getData(PlayerhealthModVariables.PLAYER_VARIABLES).hitChest,
				client.getPersistentData().getString("PlayerCurrentAnimation"));
		// Fallen state is shown twice: the server's fallan flag and the procedure's answer for the
		// client copy.
		System.out.printf("%s: fallen=%s (client copy: %s), movement speed %.2f%n", p.getName().getString(),
				p.getPersistentData().getBoolean("fallan"), OvalyfallanproProcedure.execute(client),
				p.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED).getBaseValue());
	}

	/**
	 * Last text printed for each player, kept across calls.
	 */
	private static final java.util.Map<Player, String> shown = new java.util.HashMap<>();

	/** Prints each player's latest action-bar message, once. */
	private static void messages(int tick, Player... players) {
		for (Player p : players) {
			var msgs = p.getActionBarMessages();
			// Only the newest message counts; the two-character Minecraft formatting codes are
			// stripped. With no messages, last is an empty string.
			String last = msgs.isEmpty() ? "" : msgs.get(msgs.size() - 1).replaceAll("§.", "");
			// put returns the previous text, so a line prints only on a change; the first call for
			// a player always prints, because the previous value is null.
			if (!last.equals(shown.put(p, last)))
				System.out.printf("  tick %3d, %s's action bar: %s%n", tick, p.getName().getString(), last);
		}
	}
}
