// Stand-in for the game (Minecraft): a creative tab built from its builder; its display items are filled at load. Not the real class.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	private final List<ResourceLocation> tabsBefore;
	private final List<ItemStack> displayItems = new ArrayList<>();

	private CreativeModeTab(Builder b) {
		displayName = b.displayName;
		iconGenerator = b.iconGenerator;
		displayItemsGenerator = b.displayItemsGenerator;
		tabsBefore = b.tabsBefore;
	}

	public static Builder builder() { return new Builder(); }
	public Component getDisplayName() { return displayName; }
	/**
	 * Calls the icon supplier again on every call, unlike the game's tab, which calls it once and
	 * keeps the stack it got.
	 */
	public ItemStack getIconItem() { return iconGenerator.get(); }
	public List<ResourceLocation> getTabsBefore() { return tabsBefore; }
	public Collection<ItemStack> getDisplayItems() { return Collections.unmodifiableList(displayItems); }

	public void buildContents(ItemDisplayParameters parameters, IEventBus bus, ResourceKey<CreativeModeTab> key) {
		displayItems.clear();
		Output output = displayItems::add;
		displayItemsGenerator.accept(parameters, output);
		bus.post(new BuildCreativeModeTabContentsEvent(this, key, output));
	}

	/**
	 * Holds only the permission flag; the game's parameters also carry the enabled feature flags
	 * and a registry lookup, which generators here cannot read.
	 */
	public record ItemDisplayParameters(boolean hasPermissions) {
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}

	@FunctionalInterface
	public interface Output {
		void accept(ItemStack stack);

		default void accept(ItemLike item) { accept(new ItemStack(item)); }
		default void m_246326_(ItemLike item) { accept(item); }
	}

	public static class Builder {
		private Component displayName = Component.literal("");
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator displayItemsGenerator = (p, o) -> {
		};
		private List<ResourceLocation> tabsBefore = List.of();

		public Builder title(Component title) {
			displayName = title;
			return this;
		}

		public Builder m_257941_(Component title) { return title(title); }
		public Builder icon(Supplier<ItemStack> icon) {
			iconGenerator = icon;
			return this;
		}

		public Builder m_257737_(Supplier<ItemStack> icon) { return icon(icon); }
		public Builder displayItems(DisplayItemsGenerator generator) {
			displayItemsGenerator = generator;
			return this;
		}

		public Builder m_257501_(DisplayItemsGenerator generator) { return displayItems(generator); }
		public Builder withTabsBefore(ResourceLocation... tabs) {
			tabsBefore = List.of(tabs);
			return this;
		}

		public CreativeModeTab build() { return new CreativeModeTab(this); }
		public CreativeModeTab m_257652_() { return build(); }
	}
}
