/*
 * Tests the fallen state. A first lethal hit leaves the player alive at 20 health, frozen with
 * movement and jump base 0, and pinned to where it fell. A second lethal hit, or fall damage,
 * kills outright, and respawn clears the state and restores speed 0.1 and jump 0.42. The other
 * tests cover which player variables survive a death, client sync of the fallen flag, and a revive
 * that lets the next lethal hit be caught again.
 */
package net.mcreator.playerhealth;

import static net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES;
import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.mcreator.playerhealth.network.PlayerhealthModVariables.PlayerVariables;
import net.mcreator.playerhealth.procedures.OvalyfallanproProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class FallenTest extends GameHarness {
	/**
	 * A melee damage source with no attacker or projectile; HealingTest reuses it to knock players
	 * down.
	 */
	static final DamageSource HIT = new DamageSource(DamageTypes.PLAYER_ATTACK, null, null);

	static boolean fallan(Player p) {
		return p.getPersistentData().getBoolean("fallan");
	}

	static void assertFrozen(Player p, double speed, double jump) {
		assertEquals(speed, p.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
		assertEquals(jump, p.getAttribute(Attributes.JUMP_STRENGTH).getBaseValue());
	}

	@Test
	void firstDeathFallsSecondAndFallDeathGoThroughRespawnClears() {
		ServerPlayer p = join("A", 3, 4), b = join("B", 9, 9);
		p.hurt(HIT, 50);
		server.tick();
		assertTrue(fallan(p) && p.isAlive());
		assertEquals(20, p.getHealth());
		assertFrozen(p, 0, 0);
		// Moving the fallen player to (8, 70, 8) with yaw 90 is undone within one tick, back to
		// (3, 64, 4) with yaw 0, where it fell.
		p.moveTo(8, 70, 8, 90, 10);
		server.tick();
		assertEquals("3.0 64.0 4.0 0.0", p.getX() + " " + p.getY() + " " + p.getZ() + " " + p.getYRot());
		p.hurt(HIT, 50);
		server.tick();
		assertTrue(p.isDeadOrDying());
		// Fall damage kills B directly without the fallen state.
		b.hurt(new DamageSource(DamageTypes.FALL, null, null), 50);
		server.tick();
		assertTrue(b.isDeadOrDying());
		assertFalse(fallan(b));
		ServerPlayer r = server.respawn(p);
		assertFalse(fallan(r) || r.getPersistentData().getBoolean("deathPrevented"));
		assertFrozen(r, 0.1, 0.42);
	}

	@Test
	void variablesClonedByTheirRule() {
		ServerPlayer p = join("A", 0, 0);
		PlayerVariables v = p.getData(PLAYER_VARIABLES);
		// After a death, fallan, is_near, is_fallen and pulseTimer 7 are carried to the new player
		// object, while Fallanovlay, hitHead and hitChest are reset.
		v.fallan = v.is_near = v.is_fallen = v.Fallanovlay = v.hitHead = v.hitChest = true;
		v.pulseTimer = 7;
		p.hurt(new DamageSource(DamageTypes.FALL, null, null), 50);
		ServerPlayer r = server.respawn(p);
		PlayerVariables c = r.getData(PLAYER_VARIABLES);
		assertNotSame(v, c);
		assertTrue(c.fallan && c.is_near && c.is_fallen);
		assertEquals(7, c.pulseTimer);
		assertFalse(c.Fallanovlay || c.hitHead || c.hitChest);
		c.Fallanovlay = true;
		assertTrue(server.respawn(r).getData(PLAYER_VARIABLES).Fallanovlay); // not a death
	}

	@Test
	void clientCopySeesFallenStateAndRevivedPlayerFallsAgain() {
		ServerPlayer f = join("F", 0, 0), m = join("M", 1, 0);
		var c = server.clientCopy(f);
		f.hurt(HIT, 50);
		server.tick(2);
		assertTrue(c.getData(PLAYER_VARIABLES).is_fallen);
		// The procedure reports true while the client copy is fallen and false once it is revived.
		assertTrue(OvalyfallanproProcedure.execute(c));
		hold(m, PlayerhealthModItems.MEDK.get(), 1);
		m.setShiftKeyDown(true);
		use(m);
		// The sneaking medkit user revives F on the server after 98 ticks, and the client copy's
		// is_fallen follows two ticks later.
		server.tick(98);
		assertFalse(fallan(f));
		server.tick(2);
		assertFalse(c.getData(PLAYER_VARIABLES).is_fallen);
		assertFalse(OvalyfallanproProcedure.execute(c));
		// a revive clears deathPrevented, so the next death is caught again
		f.hurt(HIT, 50);
		server.tick();
		assertTrue(fallan(f) && f.isAlive());
		assertFrozen(f, 0, 0);
	}
}
