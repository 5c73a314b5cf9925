// Stand-in for the game's client (NeoForge 1.21.1): client setup's event that registers client item extensions. Not the real class.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterClientExtensionsEvent extends Event {
	private final Map<Item, IClientItemExtensions> extensions = new HashMap<>();

	public void registerItem(IClientItemExtensions extension, Item... items) {
		for (Item item : items) extensions.put(item, extension);
	}

	/** Stand-in only: what was registered. */
	public Map<Item, IClientItemExtensions> extensions() {
		return extensions;
	}
}
