// Stand-in for the game's client (NeoForge 1.21.1): an item's client extensions, here only its custom renderer. Not the real class.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
	IClientItemExtensions DEFAULT = new IClientItemExtensions() {
	};

	/** The extensions registered for the stack's item, or DEFAULT. */
	static IClientItemExtensions of(ItemStack stack) {
		return Minecraft.getInstance().getItemRenderer().extensions.getOrDefault(stack.getItem(), DEFAULT);
	}

	/**
	 * Null here; NeoForge returns the game's renderer.
	 */
	default BlockEntityWithoutLevelRenderer getCustomRenderer() {
		return null;
	}
}
