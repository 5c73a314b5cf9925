/*
 * Defines two creative-mode tabs, one for healing items and one for vests and plates. Each tab is
 * built lazily by a deferred register that shares the items' namespace. Each tab's icon and item
 * list read the item handles from PlayerHealthModItems only when the tab is built or displayed,
 * after item registration.
 */
package net.mcreator.playerhealth.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class PlayerHealthModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "player_health");
	/**
	 * The icon is a supplier, so the medkit stack is created only when the tab asks for it.
	 */
	public static final RegistryObject<CreativeModeTab> COMBATITEM = REGISTRY.register("combatitem",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.player_health.combatitem")).m_257737_(() -> new ItemStack(PlayerHealthModItems.MEDKIT.get())).m_257501_((parameters, tabData) -> {
				// Items appear in the tab in exactly the order these calls are made.
				tabData.m_246326_(PlayerHealthModItems.MEDKIT.get());
				tabData.m_246326_(PlayerHealthModItems.BANDAGE.get());
				tabData.m_246326_(PlayerHealthModItems.PAINKILLER_SYRINGE.get());
				tabData.m_246326_(PlayerHealthModItems.BLOOD_SYRINGE.get());
				tabData.m_246326_(PlayerHealthModItems.EMPTYSYRINGE.get());
			}).m_257652_());
	/**
	 * COMBATITEM is referenced in withTabsBefore below, so it must stay declared above this field.
	 * A forward reference to a static field from an initializer does not compile. withTabsBefore
	 * places this tab after the combat tab.
	 */
	public static final RegistryObject<CreativeModeTab> BULLETPROOF_VEST = REGISTRY.register("bulletproof_vest", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.player_health.bulletproof_vest"))
			.m_257737_(() -> new ItemStack(PlayerHealthModItems.BULLETPROOFVEST_1_CHESTPLATE.get())).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(PlayerHealthModItems.BULLETPROOFVEST_1_CHESTPLATE.get());
				tabData.m_246326_(PlayerHealthModItems.BULLETPROOFVEST_2_CHESTPLATE.get());
				tabData.m_246326_(PlayerHealthModItems.BULLETPROOFVEST_3_CHESTPLATE.get());
				tabData.m_246326_(PlayerHealthModItems.BULLETPROOFVEST_4_CHESTPLATE.get());
				tabData.m_246326_(PlayerHealthModItems.BULLETPROOFVEST_5_CHESTPLATE.get());
				tabData.m_246326_(PlayerHealthModItems.BULLETPROOFVEST_6_CHESTPLATE.get());
				tabData.m_246326_(PlayerHealthModItems.BULLETPROOFVEST_7_CHESTPLATE.get());
				// The armor plate is listed last, after all seven vests.
				tabData.m_246326_(PlayerHealthModItems.ARMORPLATE.get());
			}).withTabsBefore(new ResourceLocation[]{COMBATITEM.getId()}).m_257652_());
}
