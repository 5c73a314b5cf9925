/*
 * Tests hit-zone detection. A hit is placed by its sideways offset dx and its height above the
 * victim's feet and mapped to head, chest, arms or legs. The 001 handler writes zone flags into
 * persistent data, and the 002 handler writes them into the synced player variables, which clients
 * see after a tick. The tests also check particles chosen by the armour on the hit part, blood
 * counts by damage, hit animations reaching clients, and the fallbacks when no ray hit exists.
 */
package net.mcreator.playerhealth;

import static net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HitZonesTest extends GameHarness {
	static final ResourceKey<DamageType> ARROW = DamageTypes.ARROW;
	/**
	 * The six variable flags in the order of the at table in zones002SyncedFlagsCountAndBlood;
	 * caps lists those set to true.
	 */
	static final List<String> F = List.of("hitHead", "hitChest", "hitArmsRight", "hitArmsLeft", "hitLegsRight", "hitLegs");
	/**
	 * RED is a full record with count 12. RED2 has no count, so the tests append x10 or x15.
	 */
	static final String RED = "minecraft:dust 0.65 0.0 0.0 0.5 x12", RED2 = "minecraft:dust 0.55 0.0 0.0 0.4";
	ServerPlayer s;
	int n;

	@BeforeEach
	void shooter() { s = join("S", -50, 0); }

	/** A fresh victim (armour in the given slots) shot by s at (dx, h); the particle record is cleared first. */
	ServerPlayer hit(ResourceKey<DamageType> t, float dmg, double dx, double h, EquipmentSlot... armour) {
		ServerPlayer v = victim();
		for (EquipmentSlot e : armour)
			v.setItemSlot(e, new ItemStack(Items.f_42469_));
		shoot(s, v, t, dmg, dx, h);
		return v;
	}

	ServerPlayer victim() {
		level.getSentParticles().clear();
		// Clears the particle record first, then joins V0 at x 10, V1 at x 20, and so on.
		return join("V" + n, 10 * ++n, 0);
	}

	/** Particle record i (negative: from the end). Order: HitsProcedure, 002 handler, 001 handler. */
	String p(int i) {
		var l = level.getSentParticles();
		// A negative i counts from the end, so p(-1) is the last record sent.
		var x = l.get(i < 0 ? l.size() + i : i);
		return x.type() + " x" + x.count();
	}

	static String caps(Player p) {
		var t = p.getData(PLAYER_VARIABLES).serializeNBT(null);
		return F.stream().filter(t::getBoolean).toList().toString();
	}

	static boolean pd(Player p, String k) { return p.getPersistentData().getBoolean(k); }

	static String anim(Player p) { return p.getPersistentData().getString("PlayerCurrentAnimation"); }

	@Test
	void zones001FlagsAndArmourParticles() {
		// arrows: 002's handler ignores them; hitArmsRight and hitLegs come only from the 001 handler
		assertTrue(pd(hit(ARROW, 2, 0, 1.7, HEAD), "hitHead"));
		// With a helmet, the head arrow yields two crit records, one from HitsProcedure and one
		// from the 001 handler.
		assertEquals(List.of("minecraft:crit x12", "minecraft:crit x12"), List.of(p(0), p(1)));
		assertTrue(pd(hit(ARROW, 2, 0, 1.1, CHEST), "hitChest"));
		assertEquals("minecraft:dust 0.0 0.0 0.0 0.45 x12", p(-1));
		assertTrue(pd(hit(ARROW, 2, -0.3, 1.1, CHEST), "hitArmsRight"));
		assertEquals("minecraft:crit x12", p(-1));
		// Armour on head and chest leaves the legs bare, so the leg hit shows red dust.
		assertTrue(pd(hit(ARROW, 2, 0.15, 0.4, HEAD, CHEST), "hitLegs"));
		assertEquals(RED, p(-1));
		ServerPlayer v = victim();
		s.moveTo(v.getX() + 0.15, v.getY() + 0.4 - s.getEyeHeight(), v.getZ() - 2, 0, 0);
		// A melee hit from 2 blocks at leg height sets no hitLegs and sends only one particle
		// record.
		v.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, s, s), 2);
		assertFalse(pd(v, "hitLegs"));
		assertEquals(1, level.getSentParticles().size()); // HitsProcedure's only
	}

	@Test
	void zones002SyncedFlagsCountAndBlood() {
		double[][] at = { { 0, 1.7 }, { 0, 1.1 }, { -0.3, 1.1 }, { 0.3, 1.1 }, { -0.15, 0.4 }, { 0.15, 0.4 } };
		for (int i = 0; i < 6; i++)
			assertEquals("[" + F.get(i) + "]", caps(hit(BULLET, 2, at[i][0], at[i][1])));
		// Two damage sends 10 blood particles, and six damage sends 15.
		assertEquals(RED2 + " x10", p(1));
		ServerPlayer v = hit(BULLET, 6, 0, 1.7);
		assertEquals(RED2 + " x15", p(1));
		Player c = server.clientCopy(v);
		// The client copy has no flag until one tick has passed.
		assertEquals("[]", caps(c));
		server.tick();
		assertEquals("[hitHead]", caps(c));
		// A 6 damage arrow sets no variable flag, and only HitsProcedure and the 001 handler send
		// particles.
		assertEquals("[]", caps(hit(ARROW, 6, 0, 1.7)));
		assertEquals(2, level.getSentParticles().size());
		SimpleParticleType blood = new SimpleParticleType(false);
		// Once the blood particle type is registered, the 002 handler sends it instead, 20 of them
		// for 8 damage.
		ForgeRegistries.PARTICLE_TYPES.register(ResourceLocation.parse("tacz_realisticblood:blood_particle"), blood);
		hit(BULLET, 8, 0, 1.1);
		assertSame(blood, level.getSentParticles().get(1).type());
		assertEquals(20, level.getSentParticles().get(1).count());
	}

	@Test
	void hitAnimationReachesClientsFallenGetsNone() {
		ServerPlayer v = hit(BULLET, 2, 0, 1.1);
		assertEquals("playerhealth:hitchest", anim(server.clientCopy(v)));
		ServerPlayer f = victim();
		f.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, null, null), 30);
		server.tick();
		assertTrue(pd(f, "fallan"));
		level.getSentParticles().clear();
		// On a fallen victim, a leg shot leaves the animation at playerhealth:hitchest rather than
		// a leg animation.
		shoot(s, f, BULLET, 2, 0.15, 0.4);
		assertEquals("playerhealth:hitchest", anim(server.clientCopy(f)));
		assertFalse(pd(f, "hitLegsLeft"));
		assertEquals(2, level.getSentParticles().size()); // the two hit-zone handlers, not HitsProcedure
	}

	@Test
	void damageEndsSelfDressing() {
		ServerPlayer v = join("V", 5, 5);
		v.setHealth(10);
		hold(v, PlayerhealthModItems.F_IELDDRESSING.get(), 2);
		use(v);
		server.tick(10);
		// The hit zeroes selfDressingTimer. The later 100 ticks bring no heal, so health stays 10
		// minus 2 and both dressings remain.
		shoot(s, v, BULLET, 2, 0, 1.1);
		assertEquals(0, v.getPersistentData().getInt("selfDressingTimer"));
		server.tick(100);
		assertEquals(8, v.getHealth());
		assertEquals(2, v.getMainHandItem().getCount());
	}

	@Test
	void leftAndRightAgreeAcrossHandlers() {
		assertEquals("playerhealth:hitrightleg", anim(server.clientCopy(hit(BULLET, 2, -0.15, 0.4))));
		assertEquals("playerhealth:hitleftleg", anim(server.clientCopy(hit(BULLET, 2, 0.15, 0.4))));
		// victim facing the shooter: its right arm is on +X
		ServerPlayer v = join("R", 99, 0);
		// Turned to yaw 180, the victim faces the shooter, so +0.3 is its right arm.
		v.moveTo(99, 64, 0, 180, 0);
		v.setYBodyRot(180);
		shoot(s, v, BULLET, 2, 0.3, 1.1);
		assertEquals("[hitArmsRight]", caps(v));
		assertTrue(pd(v, "hitArmsRight"));
		v = hit(BULLET, 2, -0.3, 1.1);
		assertEquals("[hitArmsRight]", caps(v));
		assertEquals("playerhealth:hitrarm", anim(server.clientCopy(v)));
		assertFalse(pd(v, "hitArmsLeft"));
		assertEquals("playerhealth:hitlarm", anim(server.clientCopy(hit(BULLET, 2, 0.3, 1.1))));
	}

	@Test
	void zoneBoundaries() {
		// dx, height, zone of both handlers (002 capability, 001 persistent data)
		for (String row : List.of("0 1.55 hitHead", "0 1.5 hitChest", "0 0.75 hitChest", "0.1 0.65 hitLegs", "0.16 1.1 hitChest",
				"0.22 1.1 hitArmsLeft", "-0.01 0.3 hitLegsRight")) {
			String[] r = row.split(" ");
			ServerPlayer v = hit(BULLET, 1, Double.parseDouble(r[0]), Double.parseDouble(r[1]));
			assertEquals("[" + r[2] + "]", caps(v), row);
			assertTrue(pd(v, r[2]), row);
		}
	}

	@Test
	void hitPointFallbacks() {
		// 001: an explosion skips the ray (aimed at the head) and takes the victim's mid-height
		ServerPlayer v = victim();
		s.moveTo(v.getX(), v.getY() + 1.7 - s.getEyeHeight(), v.getZ() - 5, 0, 0);
		v.hurt(new DamageSource(DamageTypes.EXPLOSION, null, s), 2);
		assertTrue(pd(v, "hitChest"));
		// The particle sits 0.9 above the victim's feet, half of the player's 1.8 height.
		assertEquals(v.getY() + 0.9, level.getSentParticles().get(1).y(), 1e-6);
		// a ray that misses falls back to the projectile's position: left leg
		v = victim();
		// The shooter faces away, so its ray misses. The projectile sits at 0.1 aside and 0.3 up,
		// which gives the left leg.
		s.moveTo(v.getX(), v.getY(), v.getZ() - 5, 180, 0);
		Projectile b = new Projectile(bulletType, level);
		b.setPos(v.getX() + 0.1, v.getY() + 0.3, v.getZ() - 0.4);
		v.hurt(new DamageSource(BULLET, b, s), 1);
		assertEquals("[hitLegs]", caps(v));
		assertTrue(pd(v, "hitLegs"));
		// neither attacker nor projectile: the box centre, chest
		v = victim();
		v.hurt(new DamageSource(BULLET, null, null), 1);
		assertEquals("[hitChest]", caps(v));
	}

	@Test
	void armourDecidesParticles002() {
		hit(BULLET, 2, 0, 1.7, HEAD);
		assertEquals("minecraft:crit x10", p(1));
		hit(BULLET, 2, 0, 1.1, CHEST);
		assertEquals("minecraft:dust 0.0 0.0 0.0 0.45 x10", p(1));
		hit(BULLET, 2, -0.15, 0.4, FEET); // boots alone armour the legs
		assertEquals("minecraft:crit x10", p(1));
		hit(BULLET, 2, 0, 1.7, CHEST, LEGS, FEET); // armour elsewhere: blood
		assertEquals(RED2 + " x10", p(1));
	}
}
