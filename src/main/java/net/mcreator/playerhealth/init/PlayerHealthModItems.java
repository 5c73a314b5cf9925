/*
 * Registers the mod's items under the "player_health" namespace through a Forge deferred register.
 * Each field holds a handle whose supplier builds the item only when the item registry is filled,
 * not when this class loads. Other code reads items through these handles' get(): the creative
 * tabs and the vest check in ShowvestProcedure both do. Calling get() before registration has run
 * fails, so any use must come after that point.
 */
package net.mcreator.playerhealth.init;

import net.mcreator.playerhealth.item.ARMORPLATEItem;
import net.mcreator.playerhealth.item.BandageItem;
import net.mcreator.playerhealth.item.BloodSyringeItem;
import net.mcreator.playerhealth.item.Bulletproofvest1Item;
import net.mcreator.playerhealth.item.Bulletproofvest2Item;
import net.mcreator.playerhealth.item.Bulletproofvest3Item;
import net.mcreator.playerhealth.item.Bulletproofvest4Item;
import net.mcreator.playerhealth.item.Bulletproofvest5Item;
import net.mcreator.playerhealth.item.Bulletproofvest6Item;
import net.mcreator.playerhealth.item.Bulletproofvest7Item;
import net.mcreator.playerhealth.item.EmptysyringeItem;
import net.mcreator.playerhealth.item.MedkitItem;
import net.mcreator.playerhealth.item.PainkillerSyringeItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PlayerHealthModItems {
	/**
	 * The namespace becomes the prefix of every name below, so "medkit" is stored as
	 * "player_health:medkit".
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "player_health");
	/**
	 * The supplier creates a fresh instance when the registry event fires. Each name must be
	 * unique within this register.
	 */
	public static final RegistryObject<Item> MEDKIT = REGISTRY.register("medkit", () -> new MedkitItem());
	public static final RegistryObject<Item> PAINKILLER_SYRINGE = REGISTRY.register("painkiller_syringe", () -> new PainkillerSyringeItem());
	public static final RegistryObject<Item> EMPTYSYRINGE = REGISTRY.register("emptysyringe", () -> new EmptysyringeItem());
	public static final RegistryObject<Item> BLOOD_SYRINGE = REGISTRY.register("blood_syringe", () -> new BloodSyringeItem());
	public static final RegistryObject<Item> BANDAGE = REGISTRY.register("bandage", () -> new BandageItem());
	/**
	 * Each vest's item is the nested Chestplate class of its own vest class.
	 */
	public static final RegistryObject<Item> BULLETPROOFVEST_1_CHESTPLATE = REGISTRY.register("bulletproofvest_1_chestplate", () -> new Bulletproofvest1Item.Chestplate());
	public static final RegistryObject<Item> BULLETPROOFVEST_2_CHESTPLATE = REGISTRY.register("bulletproofvest_2_chestplate", () -> new Bulletproofvest2Item.Chestplate());
	public static final RegistryObject<Item> BULLETPROOFVEST_3_CHESTPLATE = REGISTRY.register("bulletproofvest_3_chestplate", () -> new Bulletproofvest3Item.Chestplate());
	/**
	 * Vest 5 is declared before vest 4 here, but that does not set what players see. The creative
	 * tab lists the vests 1 through 7 explicitly.
	 */
	public static final RegistryObject<Item> BULLETPROOFVEST_5_CHESTPLATE = REGISTRY.register("bulletproofvest_5_chestplate", () -> new Bulletproofvest5Item.Chestplate());
	public static final RegistryObject<Item> BULLETPROOFVEST_4_CHESTPLATE = REGISTRY.register("bulletproofvest_4_chestplate", () -> new Bulletproofvest4Item.Chestplate());
	public static final RegistryObject<Item> BULLETPROOFVEST_6_CHESTPLATE = REGISTRY.register("bulletproofvest_6_chestplate", () -> new Bulletproofvest6Item.Chestplate());
	/**
	 * The armor plate is a plain item, not a chestplate, so ShowvestProcedure's wear check never
	 * matches it.
	 */
	public static final RegistryObject<Item> ARMORPLATE = REGISTRY.register("armorplate", () -> new ARMORPLATEItem());
	public static final RegistryObject<Item> BULLETPROOFVEST_7_CHESTPLATE = REGISTRY.register("bulletproofvest_7_chestplate", () -> new Bulletproofvest7Item.Chestplate());
}
