/*
 * Checks that the mod's content registers as expected. Every holder field in the two item classes
 * must resolve to the same object as the registry entry for its id, with the expected class, and
 * with no extra items. The test also checks sound ids, creative tab contents and order, the tab
 * ordering, and that six model layers bake with left and right arms.
 */
package net.mcreator.playerhealth;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Supplier;

import net.mcreator.playerhealth.client.model.*;
import net.mcreator.playerhealth.init.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class LoadingTest extends GameHarness {
	static ResourceLocation rl(String s) { return ResourceLocation.parse(s); }

	static List<String> tab(String id) {
		return BuiltInRegistries.CREATIVE_MODE_TAB.get(rl(id)).getDisplayItems().stream().map(s -> s.getItem().toString()).toList();
	}

	@Test
	void everyIdSoundAndTabLoads() throws Exception {
		// id -> class of its item ("$C" = the nested Chestplate)
		Map<String, String> want = new HashMap<>();
		// Each entry is id=ClassName, split first on spaces and then on "=". The class name is
		// matched against the end of the item's class name.
		for (String e : ("playerhealth:bandage=BandageItem playerhealth:medk=MedkItem playerhealth:srying=SryingItem playerhealth:cola=ColaItem "
				+ "playerhealth:v_1_chestplate=V1Item$C playerhealth:armor_1=ARMOR1Item playerhealth:f_ielddressing=FIelddressingItem "
				+ "player_health:medkit=MedkitItem player_health:painkiller_syringe=PainkillerSyringeItem player_health:emptysyringe=EmptysyringeItem "
				+ "player_health:blood_syringe=BloodSyringeItem player_health:bandage=BandageItem player_health:armorplate=ARMORPLATEItem").split(" "))
			want.put(e.split("=")[0], e.split("=")[1]);
		for (int i = 1; i <= 7; i++)
			want.put("player_health:bulletproofvest_" + i + "_chestplate", "Bulletproofvest" + i + "Item$C");
		Set<String> seen = new HashSet<>();
		for (Class<?> c : List.of(PlayerhealthModItems.class, PlayerHealthModItems.class))
			for (Field f : c.getFields())
				if (f.get(null) instanceof Supplier<?> h) {
					// Holders come either as DeferredHolder or as RegistryObject, and the id is
					// read from whichever type it is.
					ResourceLocation id = h instanceof DeferredHolder<?, ?> d ? d.getId() : ((RegistryObject<?>) h).getId();
					Object item = BuiltInRegistries.ITEM.get(id);
					assertSame(h.get(), item, id + "");
					// Replacing Chestplate with C turns Bulletproofvest1Item$Chestplate into
					// Bulletproofvest1Item$C, matching the short form in want.
					assertTrue(item.getClass().getName().replace("Chestplate", "C").endsWith("." + want.get(id.toString())), id + " " + item.getClass());
					seen.add(id.toString());
				}
		// Set equality checks both ways: every expected id was seen, and no unexpected one was.
		assertEquals(want.keySet(), seen);
		assertEquals(seen.size() + 3, BuiltInRegistries.ITEM.keySet().size()); // + air and the two vanilla chestplates

		for (String s : List.of("colaopen", "cola_drinke", "soundcola", "ringing"))
			assertEquals(rl("playerhealth:" + s), BuiltInRegistries.SOUND_EVENT.get(rl("playerhealth:" + s)).getLocation());
		// The RINGING holder must hand out the very registry object.
		assertSame(BuiltInRegistries.SOUND_EVENT.get(rl("playerhealth:ringing")), PlayerhealthModSounds.RINGING.get());

		// Lists compare in display order, so a reordering in a tab fails the test.
		assertEquals(List.of("playerhealth:medk", "playerhealth:f_ielddressing", "playerhealth:srying", "playerhealth:cola", "playerhealth:armor_1"),
				tab("playerhealth:med"));
		assertEquals(List.of("player_health:medkit", "player_health:bandage", "player_health:painkiller_syringe", "player_health:blood_syringe",
				"player_health:emptysyringe"), tab("player_health:combatitem"));
		List<String> vests = new ArrayList<>();
		for (int i = 1; i <= 7; i++)
			vests.add("player_health:bulletproofvest_" + i + "_chestplate");
		vests.add("player_health:armorplate");
		assertEquals(vests, tab("player_health:bulletproof_vest"));
		// The vanilla combat tab gets playerhealth:bandage, not player_health:bandage.
		assertEquals(List.of("minecraft:leather_chestplate", "minecraft:chainmail_chestplate", "playerhealth:bandage"),
				tab(CreativeModeTabs.COMBAT.location().toString()));
		assertEquals("playerhealth:medk", PlayerhealthModTabs.MED.get().getIconItem().getItem().toString());
		var order = CreativeModeTabs.allTabs();
		// The bulletproof_vest tab must come after combatitem in the tab list and name only
		// combatitem as the tab before it.
		assertTrue(order.indexOf(PlayerHealthModTabs.COMBATITEM.get()) < order.indexOf(PlayerHealthModTabs.BULLETPROOF_VEST.get()));
		assertEquals(List.of(rl("player_health:combatitem")), PlayerHealthModTabs.BULLETPROOF_VEST.get().getTabsBefore());
	}

	@Test
	void sixModelLayersBakeWithArms() {
		for (ModelLayerLocation l : List.of(Modelcola.LAYER_LOCATION, Modelmedtry4.LAYER_LOCATION, Modelsring2.LAYER_LOCATION,
				ModelBANDAGE2.LAYER_LOCATION, Modelvest.LAYER_LOCATION, Modelvest3.LAYER_LOCATION)) {
			// Each layer is baked through the client's entity model set and must have both arm
			// children.
			ModelPart root = Minecraft.getInstance().getEntityModels().bakeLayer(l);
			assertTrue(root.hasChild("left_arm") && root.hasChild("right_arm"), l + "");
		}
	}
}
