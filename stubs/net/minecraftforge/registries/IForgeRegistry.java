// Stand-in for the Forge loader: a registry as Forge code sees it (the game's registries implement it). Not the real class.
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
	ResourceKey<? extends Registry<V>> getRegistryKey();

	@Nullable V getValue(ResourceLocation key);

	@Nullable ResourceLocation getKey(V value);

	void register(ResourceLocation key, V value);
}
