/*
 * Declares the mod's items in a deferred register under the playerhealth namespace. Each constant
 * pairs a registry path with a constructor reference that runs only when registration fires, so no
 * item object exists while this class initialises.
 */
package net.mcreator.playerhealth.init;

import net.mcreator.playerhealth.item.ARMOR1Item;
import net.mcreator.playerhealth.item.BandageItem;
import net.mcreator.playerhealth.item.ColaItem;
import net.mcreator.playerhealth.item.FIelddressingItem;
import net.mcreator.playerhealth.item.MedkItem;
import net.mcreator.playerhealth.item.SryingItem;
import net.mcreator.playerhealth.item.V1Item;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PlayerhealthModItems {
	/**
	 * Entries become real items only once this register is attached to the mod event bus, and
	 * calling get() on any constant before registration completes fails.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("playerhealth");
	public static final DeferredItem<Item> BANDAGE = REGISTRY.register("bandage", BandageItem::new);
	public static final DeferredItem<Item> MEDK = REGISTRY.register("medk", MedkItem::new);
	public static final DeferredItem<Item> SRYING = REGISTRY.register("srying", SryingItem::new);
	public static final DeferredItem<Item> COLA = REGISTRY.register("cola", ColaItem::new);
	public static final DeferredItem<Item> V_1_CHESTPLATE = REGISTRY.register("v_1_chestplate", V1Item.Chestplate::new);
	public static final DeferredItem<Item> ARMOR_1 = REGISTRY.register("armor_1", ARMOR1Item::new);
	public static final DeferredItem<Item> F_IELDDRESSING = REGISTRY.register("f_ielddressing", FIelddressingItem::new);
}
