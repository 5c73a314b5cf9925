// Stand-in for the Forge loader: entries created and bound when the game fires registration for their registry; the binding is the NeoForge stand-in's. Not the real class.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final Holders<T> holders;

	private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) { holders = new Holders<>(key, modid); }

	public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
		return new DeferredRegister<>(registry.getRegistryKey(), modid);
	}

	public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>(key, modid); }
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) { return new RegistryObject<>(holders.register(name, sup)); }
	public void register(IEventBus bus) { holders.register(bus); }

	private static class Holders<T> extends net.neoforged.neoforge.registries.DeferredRegister<T> {
		Holders(ResourceKey<? extends Registry<T>> key, String modid) { super(key, modid); }
	}
}
