/*
 * Tests how bulletproof vests and other worn pieces handle hits. Each test gets a shooter S at
 * (-50, 0) and fresh victims from wearing. It shoots through the harness at a chosen sideways
 * offset and height, then checks health lost, durability wear, and the is_wearvest variable on
 * both server and client copy. A vest cuts damage only for projectiles landing in a chest band.
 * Wear comes only from bullets.
 */
package net.mcreator.playerhealth;

import static net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.playerhealth.init.PlayerHealthModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArmourTest extends GameHarness {
	ServerPlayer s;
	/**
	 * n counts the victims made so far, giving each a unique name and x position.
	 */
	int n;

	@BeforeEach
	void shooter() { s = join("S", -50, 0); }

	static Item vest(int i) { return BuiltInRegistries.ITEM.get(ResourceLocation.parse("player_health:bulletproofvest_" + i + "_chestplate")); }

	ServerPlayer wearing(Item chest) {
		// "V" + n is built before ++n runs, so the first victim is V0 at x 10 and the second V1 at
		// x 20, keeping the victims apart.
		ServerPlayer v = join("V" + n, 10 * ++n, 0);
		v.setItemSlot(CHEST, new ItemStack(chest));
		return v;
	}

	/** Health a fresh victim wearing chest loses to a shot at (dx, h). */
	float taken(Item chest, ResourceKey<DamageType> t, float dmg, double dx, double h) {
		ServerPlayer v = wearing(chest);
		shoot(s, v, t, dmg, dx, h);
		// This assumes a fresh victim has 20 health, so the result is health lost; for example,
		// ending at 12 gives 8.
		return 20 - v.getHealth();
	}

	@Test
	void bulletWearsEveryWornPiece() {
		ServerPlayer v = join("V", 0, 0);
		ItemStack head = new ItemStack(new ArmorItem(ArmorItem.Type.HELMET, new Item.Properties().durability(50))),
				chest = new ItemStack(vest(2)), legs = new ItemStack(Items.f_42408_), hand = new ItemStack(Items.f_42469_);
		legs.setDamageValue(76); // of 80
		v.setItemSlot(HEAD, head);
		v.setItemSlot(CHEST, chest);
		v.setItemSlot(LEGS, legs);
		v.setItemSlot(FEET, new ItemStack(PlayerHealthModItems.ARMORPLATE.get()));
		v.setItemSlot(MAINHAND, hand);
		shoot(s, v, BULLET, 2.5f, 0, 1.7);
		// A 2.5 bullet adds 3 wear to every worn armour piece, so the legs go from 76 to 79, while
		// the main-hand item stays at 0.
		assertEquals("3 3 79 0", head.getDamageValue() + " " + chest.getDamageValue() + " " + legs.getDamageValue() + " " + hand.getDamageValue());
		// The 0.4 shot still wears the helmet from 3 to 4. The legs go from 79 to 80, their full
		// durability, so they break and the slot is empty.
		shoot(s, v, BULLET, 0.4f, 0, 1.7); // at least 1
		assertEquals(4, head.getDamageValue());
		assertTrue(v.getItemBySlot(LEGS).isEmpty());
		assertEquals(1, v.getItemBySlot(FEET).getCount());
	}

	@Test
	void wearIsOnTheFullBulletOnly() {
		ServerPlayer v = wearing(vest(1));
		shoot(s, v, BULLET, 7, 0, 1.1); // the vest takes it all, the vest still wears by 7
		assertEquals(20, v.getHealth());
		assertEquals(7, v.getItemBySlot(CHEST).getDamageValue());
		// Neither an arrow at the head nor a melee hit adds vest wear, so it stays at 7.
		shoot(s, v, DamageTypes.ARROW, 3, 0, 1.7);
		v.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, s, s), 3);
		assertEquals(7, v.getItemBySlot(CHEST).getDamageValue());
	}

	@Test
	void vestCutsChestBandOnly() {
		// Vest 1 cuts a 10 chest shot to 8 lost, and vest 7 stops 7 entirely. The same vest gives
		// no cut at head height 1.7, 0.3 aside, or leg height 0.4. The armour plate and the two
		// other items cut nothing.
		assertEquals(8, taken(vest(1), BULLET, 10, 0, 1.1), 1e-5);
		assertEquals(0, taken(vest(7), BULLET, 7, 0, 1.1));
		assertEquals(10, taken(vest(1), BULLET, 10, 0, 1.7));
		assertEquals(10, taken(vest(1), BULLET, 10, -0.3, 1.1));
		assertEquals(10, taken(vest(1), BULLET, 10, 0, 0.4));
		assertEquals(5, taken(PlayerHealthModItems.ARMORPLATE.get(), BULLET, 5, 0, 1.1));
		assertEquals(5, taken(Items.f_42408_, BULLET, 5, 0, 1.1));
		assertEquals(5, taken(Items.f_42469_, BULLET, 5, 0, 1.1));
		ServerPlayer v = wearing(vest(1));
		// A melee hit from 2 blocks at chest height has no projectile, so the vest ignores it and
		// all 5 is lost.
		s.moveTo(v.getX(), v.getY() + 1.1 - s.getEyeHeight(), v.getZ() - 2, 0, 0);
		v.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, s, s), 5);
		assertEquals(15, v.getHealth());
	}

	@Test
	void bulletKeepsItsPathWhenShooterTurnsAfterFiring() {
		ServerPlayer v = wearing(vest(1));
		DamageSource atChest = fire(s, v, BULLET, 0, 1.1);
		// Pitching up by atan(0.6 / 5) aims 0.6 higher at 5 blocks, at the head. The hit still
		// lands at the chest, where vest 1 cuts 10 to 8 and leaves 12.
		s.setXRot((float) -Math.toDegrees(Math.atan(0.6 / 5))); // then looks at the head
		v.hurt(atChest, 10);
		assertEquals(12, v.getHealth(), 1e-5);
		assertTrue(v.getData(PLAYER_VARIABLES).hitChest && !v.getData(PLAYER_VARIABLES).hitHead);
		assertFalse(v.getPersistentData().getBoolean("hitHead"));
	}

	@Test
	void vestBoundaries() {
		// Vest 3 turns 7.5 into 6 lost, yet stops a 5 shot fully inside the band.
		assertEquals(6, taken(vest(3), BULLET, 7.5f, 0, 1.1), 1e-5);
		// band edges: in at 1.5, 0.75 and 0.15 aside; out at 1.55, 0.65 and 0.22 aside
		assertEquals("0.0 0.0 0.0 5.0 5.0 5.0", taken(vest(3), BULLET, 5, 0, 1.5) + " " + taken(vest(3), BULLET, 5, 0, 0.75) + " "
				+ taken(vest(3), BULLET, 5, 0.15, 1.1) + " " + taken(vest(3), BULLET, 5, 0, 1.55) + " " + taken(vest(3), BULLET, 5, 0, 0.65)
				+ " " + taken(vest(3), BULLET, 5, -0.22, 1.1));
		// a projectile is known by its entity type alone, or by the damage type alone
		assertEquals(0, taken(vest(3), DamageTypes.PLAYER_ATTACK, 5, 0, 1.1));
		ServerPlayer v = wearing(vest(3));
		v.hurt(new DamageSource(DamageTypes.ARROW, null, null), 5); // no hit point: the box centre, chest
		assertEquals(20, v.getHealth());
	}

	@Test
	void isWearvestFollowsChestSlot() {
		// Each of the seven vests must set is_wearvest on the server and, after two ticks, on the
		// client copy. Even rounds then swap in the armour plate and odd rounds empty the slot,
		// and both must clear the flag.
		ServerPlayer v = join("V", 0, 0);
		Player c = server.clientCopy(v);
		for (int i = 1; i <= 7; i++) {
			v.setItemSlot(CHEST, new ItemStack(vest(i)));
			server.tick(2);
			assertTrue(v.getData(PLAYER_VARIABLES).is_wearvest && c.getData(PLAYER_VARIABLES).is_wearvest, "vest " + i);
			v.setItemSlot(CHEST, i % 2 == 0 ? new ItemStack(PlayerHealthModItems.ARMORPLATE.get()) : ItemStack.EMPTY);
			server.tick(2);
			assertFalse(v.getData(PLAYER_VARIABLES).is_wearvest || c.getData(PLAYER_VARIABLES).is_wearvest, "off " + i);
		}
	}
}
