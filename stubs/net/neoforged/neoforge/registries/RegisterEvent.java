// Stand-in for the NeoForge loader: registration of one registry, fired once per registry at load. Not the real class.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
	private final Registry<?> registry;

	public RegisterEvent(Registry<?> registry) { this.registry = registry; }
	public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.getRegistryKey(); }

	@Nullable @SuppressWarnings("unchecked") public <T> T register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<? extends T> value) {
		if (key != registry.getRegistryKey())
			return null;
		T v = value.get();
		((Registry<T>) registry).register(id, v);
		return v;
	}
}
