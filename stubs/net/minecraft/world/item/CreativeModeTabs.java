// Stand-in for the game (Minecraft): the vanilla Combat tab and the ordered list of all tabs. Not the real class.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("combat"));

	public static CreativeModeTab combatTab() {
		return CreativeModeTab.builder().title(Component.translatable("itemGroup.combat")).icon(() -> new ItemStack(Items.f_42469_))
				.displayItems((parameters, output) -> {
					output.accept(Items.f_42408_);
					output.accept(Items.f_42469_);
				}).build();
	}

	/** Every registered tab in registration order, except that a tab comes after all the tabs it names as before it. */
	public static List<CreativeModeTab> allTabs() {
		List<CreativeModeTab> left = new ArrayList<>(BuiltInRegistries.CREATIVE_MODE_TAB.stream().toList()), sorted = new ArrayList<>();
		while (!left.isEmpty()) {
			CreativeModeTab next = left.stream().filter(tab -> tab.getTabsBefore().stream().map(BuiltInRegistries.CREATIVE_MODE_TAB::get)
					.allMatch(before -> before == null || sorted.contains(before))).findFirst()
					.orElseThrow(() -> new IllegalStateException("Creative tabs order themselves in a cycle: " + left));
			sorted.add(next);
			left.remove(next);
		}
		return sorted;
	}
}
