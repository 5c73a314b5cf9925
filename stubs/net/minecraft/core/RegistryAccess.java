// Stand-in for the game (Minecraft): the registries a level or buffer carries for (de)serialization. Not the real class.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
	RegistryAccess EMPTY = new RegistryAccess() {
	};
}
