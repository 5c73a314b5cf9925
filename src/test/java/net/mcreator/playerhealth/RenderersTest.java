/*
 * Checks that the mod's item renderers move an item's cube while a clip runs, driven by the
 * stack's custom data ints "animState" and "oldAnimState". Each helper renders a stack through the
 * client item renderer into a MultiBufferSource.Recorder and compares the recorded cube centre
 * with that of a fresh stack. The tests also check that first-person drawing adds both arms with
 * the player's skin, and that the first server tick after a join resets oldAnimState to 1. Clip
 * ends are timed on the wall clock, so one test sleeps.
 */
package net.mcreator.playerhealth;

import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.MultiBufferSource.Recorder.Draw;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RenderersTest extends GameHarness {
	static Item syringe() {
		return PlayerhealthModItems.SRYING.get();
	}

	static Item armor() {
		return PlayerhealthModItems.ARMOR_1.get();
	}

	static List<Draw> draws(ItemStack s, ItemDisplayContext ctx) {
		var rec = new MultiBufferSource.Recorder();
		// Light 240, overlay 0 and a fresh PoseStack; the recorder keeps each drawn cube as a Draw
		// with its part name and centre.
		Minecraft.getInstance().getItemRenderer().renderStatic(s, ctx, 240, 0, new PoseStack(), rec);
		return rec.draws;
	}

	/** Centre of the item's own cube ("syringe" / "vest"), which hangs under the animated right_arm bone. */
	static Vector3f at(ItemStack s, ItemDisplayContext ctx) {
		// Any item other than the syringe is looked up as "vest", and orElseThrow fails the test
		// if no draw has that part.
		String part = s.getItem() == syringe() ? "syringe" : "vest";
		return draws(s, ctx).stream().filter(d -> d.part().equals(part)).findFirst().orElseThrow().centre();
	}

	static Vector3f at(ItemStack s) {
		return at(s, FIRST_PERSON_RIGHT_HAND);
	}

	/**
	 * A fresh stack has no custom data, so this is the pose with no clip running.
	 */
	static Vector3f rest(Item item) {
		return at(new ItemStack(item));
	}

	static void set(ItemStack s, String key, int v) {
		// Sets or overwrites one int key and keeps the stack's other custom data keys.
		CustomData.update(DataComponents.CUSTOM_DATA, s, t -> t.putInt(key, v));
	}

	static CompoundTag data(ItemStack s) {
		// Returns a copy, so reading never changes the stack; with no custom data the tag is empty
		// and getInt gives 0.
		return s.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
	}

	@Test
	void syringeAndArmorStartTheirClipsWhenUsed() {
		ServerPlayer p = join("A", 0, 0);
		for (Item item : new Item[] { syringe(), armor() }) {
			ItemStack s = hold(p, item, 1);
			// After use, oldAnimState is 10000 and animState is 1 for the syringe and 0 for the
			// armor. The item is already off its rest pose on the next render.
			use(p);
			assertEquals(10000, data(s).getInt("oldAnimState"));
			assertEquals(item == syringe() ? 1 : 0, data(s).getInt("animState"));
			assertNotEquals(rest(item), at(s));
		}
	}

	@Test
	void animStateStartsAndStopsClips() {
		join("A", 0, 0);
		// {start, stop}: the syringe's two clips, then ARMOR_1's one
		int[][] cases = { { 0, -1 }, { 1, -2 }, { 0, -1 } };
		// Each case sets oldAnimState to 10000, then the start value. The negative stop value must
		// bring the item back to rest.
		for (int i = 0; i < 3; i++) {
			Item item = i < 2 ? syringe() : armor();
			ItemStack s = new ItemStack(item);
			Vector3f rest = at(s);
			set(s, "oldAnimState", 10000);
			set(s, "animState", cases[i][0]);
			assertNotEquals(rest, at(s));
			assertEquals(at(new ItemStack(item), GUI), at(s, GUI)); // rest pose outside first person
			set(s, "animState", cases[i][1]);
			assertEquals(rest, at(s));
		}
	}

	@Test
	void shortClipsStopAtTheirEnd() throws InterruptedException {
		join("A", 0, 0);
		ItemStack s = new ItemStack(syringe()), a = new ItemStack(armor());
		set(s, "animState", 1);
		set(a, "oldAnimState", 5); // starts ARMOR_1's clip (animState 0)
		assertNotEquals(rest(syringe()), at(s));
		assertNotEquals(rest(armor()), at(a));
		Thread.sleep(1100); // syringe clip 1 s, ARMOR_1 0.5 s
		at(s);
		at(a);
		assertEquals(rest(syringe()), at(s));
		assertEquals(rest(armor()), at(a));
	}

	@Test
	void firstPersonDrawsArmsWithSkinUnlessInvisible() {
		join("A", 0, 0);
		var player = Minecraft.getInstance().player;
		for (var item : List.of(syringe(), armor(), PlayerhealthModItems.MEDK.get(), PlayerhealthModItems.F_IELDDRESSING.get())) {
			ItemStack s = new ItemStack(item);
			// Arm cubes are the parts whose names end in "_arm"; both must be drawn in first
			// person with the local player's skin texture.
			List<Draw> arms = draws(s, FIRST_PERSON_LEFT_HAND).stream().filter(d -> d.part().endsWith("_arm")).toList();
			assertEquals(2, arms.size(), item.toString());
			arms.forEach(d -> assertEquals(player.getSkin().texture(), d.type().texture()));
			assertTrue(draws(s, THIRD_PERSON_RIGHT_HAND).stream().noneMatch(d -> d.part().endsWith("_arm")));
			player.setInvisible(true);
			List<Draw> hidden = draws(s, FIRST_PERSON_RIGHT_HAND);
			// The item itself must still be drawn when only the arms are hidden.
			assertFalse(hidden.isEmpty());
			assertTrue(hidden.stream().noneMatch(d -> d.part().endsWith("_arm")), item.toString());
			// Restored because the same client player is reused by every loop pass.
			player.setInvisible(false);
		}
	}

	@Test
	void firstTickAfterJoinResetsCachedStacksLogoutRearms() {
		ServerPlayer p = join("A", 0, 0);
		Vector3f rest = rest(syringe());
		ItemStack s = new ItemStack(syringe());
		set(s, "animState", 1);
		assertNotEquals(rest, at(s));
		set(s, "oldAnimState", 10000);
		// No player holds s; only its earlier renders tie it to this tick.
		server.tick();
		assertEquals(1, data(s).getInt("oldAnimState"));
		assertEquals(rest, at(s));
		set(s, "oldAnimState", 10000);
		assertNotEquals(rest, at(s));
		server.tick(); // only the first tick resets
		assertNotEquals(rest, at(s));
		var mc = Minecraft.getInstance();
		// disconnect posts LoggingOut and clears mc.player, so the next step sets the client
		// player again.
		mc.disconnect();
		set(s, "oldAnimState", 10000);
		mc.player = server.clientCopy(p); // joins again
		server.tick();
		assertEquals(1, data(s).getInt("oldAnimState"));
		assertEquals(rest, at(s));
	}
}
