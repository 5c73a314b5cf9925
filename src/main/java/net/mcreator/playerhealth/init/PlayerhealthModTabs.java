/*
 * Builds the mod's own creative tab and also puts the bandage into the vanilla combat tab. The
 * custom tab goes through a deferred register, while the combat entry is added by a handler that
 * runs on every tab-content build.
 */
package net.mcreator.playerhealth.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class PlayerhealthModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "playerhealth");
	/**
	 * Icon and contents are lambdas, so the item holders are read only when the tab is drawn or
	 * filled, after items exist. The accept order below is the order shown in the tab.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MED = REGISTRY.register("med",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.playerhealth.med")).icon(() -> new ItemStack(PlayerhealthModItems.MEDK.get())).displayItems((parameters, tabData) -> {
				tabData.accept(PlayerhealthModItems.MEDK.get());
				tabData.accept(PlayerhealthModItems.F_IELDDRESSING.get());
				tabData.accept(PlayerhealthModItems.SRYING.get());
				tabData.accept(PlayerhealthModItems.COLA.get());
				tabData.accept(PlayerhealthModItems.ARMOR_1.get());
			}).build());

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// ResourceKey instances are interned, so this identity test matches the vanilla combat
		// key. Every other tab passes through unchanged.
		if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
			tabData.accept(PlayerhealthModItems.BANDAGE.get());
		}
	}
}
