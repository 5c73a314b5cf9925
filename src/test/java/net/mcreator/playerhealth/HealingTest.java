/*
 * Tests timed healing with the dressing, medkit and medkit key. Using an item without sneaking
 * heals oneself, and using it while sneaking revives the nearest fallen friend. Each timer is
 * cancelled by switching items, sneaking during self-treatment, standing up, or moving out of
 * range. A lock keeps a second medic off a player already being healed, and only one timer runs
 * per user. Client-side use starts nothing, and leaving the game ends all countdowns. Items come
 * from both PlayerhealthModItems and PlayerHealthModItems, which are different classes.
 */
package net.mcreator.playerhealth;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.playerhealth.init.PlayerHealthModItems;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.mcreator.playerhealth.procedures.MEDKITTOnKeyPressedProcedure;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

class HealingTest extends GameHarness {
	static Item dressing() {
		return PlayerhealthModItems.F_IELDDRESSING.get();
	}

	static boolean fallan(Player p) {
		return p.getPersistentData().getBoolean("fallan");
	}

	ServerPlayer fallen(String name) {
		ServerPlayer f = join(name, 0, 0);
		fall(f);
		return f;
	}

	void fall(Player f) {
		// The first lethal hit leaves the player fallen, not dead, and the tick lets that state
		// apply.
		f.hurt(FallenTest.HIT, 50);
		server.tick();
	}

	/** The item's animation state as "animState/oldAnimState". */
	static String anim(ItemStack s) {
		// An item without custom data reads as an empty tag whose missing ints are 0, which gives
		// "0/0".
		var t = s.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		return t.getInt("animState") + "/" + t.getInt("oldAnimState");
	}

	/** A medic at (x, 0), sneaking, with the item in hand, who uses it. */
	ServerPlayer medic(String name, double x, Item item, int count) {
		ServerPlayer m = join(name, x, 0);
		hold(m, item, count);
		m.setShiftKeyDown(true);
		use(m);
		return m;
	}

	@Test
	void dressingHealsSelfAfter100TicksSwitchOrSneakCancels() {
		ServerPlayer p = join("A", 0, 0);
		p.setHealth(10);
		ItemStack s = hold(p, dressing(), 3);
		use(p);
		// The self heal lands on tick 100, not 99: health goes from 10 to 16 and one of the three
		// dressings is spent.
		server.tick(99);
		assertEquals(10, p.getHealth());
		server.tick();
		assertEquals(16, p.getHealth());
		assertEquals(2, s.getCount());
		// In creative mode the heal caps at 20 and the stack stays at 2.
		p.getAbilities().instabuild = true;
		use(p);
		server.tick(100);
		assertEquals(20, p.getHealth());
		assertEquals(2, s.getCount());
		p.setHealth(10);
		use(p);
		server.tick(10);
		ItemStack b = hold(p, PlayerhealthModItems.BANDAGE.get(), 1);
		server.tick();
		assertTrue(lastMessage(p).contains("item changed"));
		assertEquals("0/0 null", anim(s) + " " + b.get(DataComponents.CUSTOM_DATA)); // the dressing stops, the bandage is untouched
		assertSame(b, p.getMainHandItem());
		p.setItemInHand(InteractionHand.MAIN_HAND, s);
		use(p);
		server.tick(10);
		p.setShiftKeyDown(true);
		server.tick();
		assertTrue(lastMessage(p).contains("Self-treatment canceled!"));
		p.setShiftKeyDown(false);
		// After the sneak cancel, another 100 ticks bring no heal, so health is still 10.
		server.tick(100);
		assertEquals(10, p.getHealth());
	}

	@Test
	void dressingRevivesFallenFriendAfter110TicksStandingUpCancels() {
		// The medic stands 1.5 blocks from F. The revive lands on tick 110, raising health from 2
		// to 6 and restoring movement speed, and spends one dressing.
		ServerPlayer f = fallen("F"), m = medic("M", 1.5, dressing(), 2);
		f.setHealth(2);
		server.tick(109);
		assertTrue(fallan(f));
		server.tick();
		assertFalse(fallan(f));
		assertEquals(6, f.getHealth()); // raised to at least 6
		assertEquals(0.1, f.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
		assertEquals(1, m.getMainHandItem().getCount());
		fall(f);
		// At 2.5 blocks the use finds nobody.
		m.moveTo(2.5, 64, 0, 0, 0);
		use(m);
		assertTrue(lastMessage(m).contains("No fallen friend nearby"));
		m.moveTo(2, 64, 0, 0, 0); // 2 blocks is still in range
		use(m);
		server.tick(10);
		// Releasing sneak cancels the revive. 110 ticks later F is still fallen and
		// beingHealedLock has been released to 0.
		m.setShiftKeyDown(false);
		server.tick();
		assertTrue(lastMessage(m).contains("stood up"));
		server.tick(110);
		assertTrue(fallan(f));
		assertEquals(0, f.getPersistentData().getInt("beingHealedLock"));
	}

	@Test
	void medkitRevivesFallenFriendAfter98TicksLeavingRangeCancels() {
		ServerPlayer f = fallen("F");
		f.setHealth(4);
		ServerPlayer m = medic("M", 1, PlayerhealthModItems.MEDK.get(), 2);
		// The medkit revive lands on tick 98 with full 20 health and restored jump, and it spends
		// one of two kits.
		server.tick(97);
		assertTrue(fallan(f));
		server.tick();
		assertFalse(fallan(f));
		assertEquals(20, f.getHealth());
		assertEquals(0.42, f.getAttribute(Attributes.JUMP_STRENGTH).getBaseValue());
		assertEquals(1, m.getMainHandItem().getCount());
		fall(f);
		use(m);
		server.tick(10);
		// Moving to 3 blocks away cancels the heal. Returning does not resume it, so 100 ticks
		// later F is still fallen.
		m.moveTo(3, 64, 0, 0, 0);
		server.tick();
		assertTrue(lastMessage(m).contains("too far away"));
		m.moveTo(1, 64, 0, 0, 0);
		server.tick(100);
		assertTrue(fallan(f));
		ItemStack kit = m.getMainHandItem();
		use(m);
		server.tick(5);
		ItemStack b = hold(m, PlayerhealthModItems.BANDAGE.get(), 1);
		server.tick();
		assertTrue(lastMessage(m).contains("switched items"));
		assertEquals("0/0 null", anim(kit) + " " + b.get(DataComponents.CUSTOM_DATA));
	}

	@Test
	void medkitKeyHealsSixOnlyWithTheMedkit() {
		ServerPlayer p = join("A", 0, 0);
		p.setHealth(10);
		ItemStack s = hold(p, PlayerhealthModItems.MEDK.get(), 1);
		s.setCount(2);
		// The key heals 6, from 10 to 16, only with the MEDK item.
		MEDKITTOnKeyPressedProcedure.execute(p);
		assertEquals(16, p.getHealth());
		assertEquals("1 1/10000", s.getCount() + " " + anim(s)); // one kit spent, its animation started
		hold(p, PlayerHealthModItems.MEDKIT.get(), 1); // "medkit" is another item
		MEDKITTOnKeyPressedProcedure.execute(p);
		assertEquals(16, p.getHealth());
	}

	@Test
	void reviveLockKeepsSecondMedicOffUntilReleased() {
		// A and B are each 1 block from F. A takes the lock, so B is told nobody is near. Once A
		// switches items and cancels, B's use revives F after 110 ticks.
		ServerPlayer f = fallen("F"), a = medic("A", 1, dressing(), 1), b = medic("B", -1, dressing(), 1);
		assertTrue(lastMessage(b).contains("No fallen friend nearby"));
		server.tick(5);
		ItemStack kit = a.getMainHandItem(), other = hold(a, PlayerhealthModItems.BANDAGE.get(), 1);
		server.tick();
		assertTrue(lastMessage(a).contains("switched items"));
		assertEquals("0/0 null", anim(kit) + " " + other.get(DataComponents.CUSTOM_DATA));
		use(b);
		server.tick(110);
		assertFalse(fallan(f));
		assertSame(ItemStack.EMPTY, b.getMainHandItem()); // the last dressing empties the hand
	}

	@Test
	void runningTimerBlocksSecondStartAndFallenCannotDress() {
		ServerPlayer f = fallen("F"), m = medic("M", 1, dressing(), 3);
		m.setHealth(10);
		server.tick(5);
		m.setShiftKeyDown(false);
		// Self use is refused while the friend timer still runs, so M's health stays 10.
		use(m); // self use while the friend timer runs
		server.tick(110);
		assertEquals(10, m.getHealth());
		use(m);
		server.tick(5);
		m.setShiftKeyDown(true);
		// Friend use is refused while the self timer runs, and F is still fallen 110 ticks later.
		use(m); // friend use while the self timer runs
		server.tick(110);
		assertTrue(fallan(f));
		f.setHealth(4);
		// A fallen player cannot dress their own wounds, so health stays 4.
		hold(f, dressing(), 1);
		use(f);
		server.tick(110);
		assertEquals(4, f.getHealth());
		ServerPlayer k = medic("K", -1, PlayerhealthModItems.MEDK.get(), 2);
		server.tick(50);
		// A second use 50 ticks in does not restart the timer. The heal finishes at 100 total
		// ticks, past 98, and spends one kit.
		use(k);
		server.tick(50);
		assertTrue(lastMessage(k).contains("successfully healed"));
		assertEquals(1, k.getMainHandItem().getCount());
	}

	@Test
	void dressingPicksNearestFallenAndRunsOnServerOnly() {
		ServerPlayer f = fallen("F"), g = join("G", 3, 0);
		fall(g);
		var c = server.clientCopy(f);
		hold(c, dressing(), 1);
		// Use on the client copy starts no timer.
		use(c);
		assertEquals(0, c.getPersistentData().getInt("selfDressingTimer"));
		// The medic at 1.8 is 1.8 blocks from F but 1.2 from G. Only G, the nearer one, is
		// revived.
		medic("M", 1.8, dressing(), 1);
		server.tick(110);
		assertTrue(fallan(f));
		assertFalse(fallan(g));
	}

	@Test
	void countdownsCutByLeavingBlockNothingAfterRejoin() {
		ServerPlayer f = fallen("F"), m = medic("M", 1, dressing(), 1), s = join("S", 5, 0);
		s.setHealth(10);
		hold(s, dressing(), 1);
		use(s);
		server.tick(5);
		// Leaving drops every running countdown. F stays fallen across rejoin, and fresh timers
		// started after rejoin work: F is revived and S heals from 10 to 16.
		for (ServerPlayer p : new ServerPlayer[] { f, m, s })
			server.leave(p);
		server.tick();
		f = join("F", 0, 0);
		assertTrue(fallan(f));
		m = medic("M", 1, dressing(), 1);
		s = join("S", 5, 0);
		s.setHealth(10);
		hold(s, dressing(), 1);
		use(s);
		server.tick(110);
		assertFalse(fallan(f));
		assertEquals(16, s.getHealth());
		fall(f);
		ServerPlayer k = medic("K", -1, PlayerhealthModItems.MEDK.get(), 1);
		server.tick(5);
		server.leave(k);
		server.tick(100);
		assertTrue(fallan(f)); // no heal from a medic who left
		k = medic("K", -1, PlayerhealthModItems.MEDK.get(), 1);
		// A medic who left holds no lock, so after rejoining K can start healing again.
		assertTrue(lastMessage(k).contains("Healing..."));
	}

	@Test
	void medkitNeedsSneakingAndCreativeKeepsIt() {
		ServerPlayer f = fallen("F"), m = join("M", 1, 0);
		ItemStack kit = hold(m, PlayerhealthModItems.MEDK.get(), 1);
		// Without sneaking the medkit revives nobody, and in creative mode the revive spends no
		// kit.
		use(m);
		server.tick(100);
		assertTrue(fallan(f));
		m.getAbilities().instabuild = true;
		m.setShiftKeyDown(true);
		use(m);
		server.tick(98);
		assertFalse(fallan(f));
		assertEquals(1, kit.getCount());
	}
}
