/*
 * Tests the mod's per-player variables attachment. It checks that an NBT save and load keeps every
 * public field and that login sends the values to the client copy. It also checks syncing after
 * respawn and dimension change, and that a tick sends changes only after markSyncDirty. A sync
 * message sent from the client must not change the server's values.
 */
package net.mcreator.playerhealth;

import static net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import net.mcreator.playerhealth.network.PlayerhealthModVariables.PlayerVariables;
import net.mcreator.playerhealth.network.PlayerhealthModVariables.PlayerVariablesSyncMessage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class VariablesTest extends GameHarness {
	PlayerVariables client(ServerPlayer p) {
		return server.clientCopy(p).getData(PLAYER_VARIABLES);
	}

	@Test
	void saveLoadKeepsEveryFieldAndLoginSyncsIt() throws Exception {
		PlayerVariables v = new PlayerVariables();
		for (Field f : PlayerVariables.class.getFields())
			f.set(v, f.getType() == boolean.class ? (Object) true : (Object) 7.5);
		CompoundTag saved = v.serializeNBT(null);
		// the game loads the saved player before login fires
		NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, PlayerEvent.PlayerLoggedInEvent.class,
				e -> e.getEntity().getData(PLAYER_VARIABLES).deserializeNBT(null, saved));
		ServerPlayer p = join("A", 0, 0);
		for (PlayerVariables w : new PlayerVariables[] { p.getData(PLAYER_VARIABLES), client(p) })
			for (Field f : PlayerVariables.class.getFields())
				assertEquals(f.get(v), f.get(w), f.getName());
	}

	@Test
	void syncOnRespawnLevelChangeAndMarkOnlyClientbound() {
		ServerPlayer p = join("A", 0, 0);
		p.getData(PLAYER_VARIABLES).pulseTimer = 5;
		// respawn returns a new player, so p is replaced before reading its client copy.
		p = server.respawn(p);
		assertEquals(5, client(p).pulseTimer);
		p.getData(PLAYER_VARIABLES).is_near = true;
		server.changeDimension(p, server.getLevel(Level.NETHER));
		assertTrue(client(p).is_near);
		PlayerVariables v = p.getData(PLAYER_VARIABLES), c = client(p);
		v.hitLegs = true;
		server.tick();
		assertFalse(c.hitLegs); // not marked, not sent
		v.markSyncDirty();
		server.tick();
		assertTrue(c.hitLegs);
		PlayerVariables forged = new PlayerVariables();
		forged.hitArmsLeft = true;
		// The forged values go from client to server; hitArmsLeft staying false shows this message
		// is applied only when sent to the client.
		PacketDistributor.sendToServer(new PlayerVariablesSyncMessage(forged));
		assertFalse(v.hitArmsLeft);
	}
}
