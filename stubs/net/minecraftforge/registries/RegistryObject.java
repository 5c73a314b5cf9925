// Stand-in for the Forge loader: a registry entry's holder, bound when the game fires registration. Not the real class.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class RegistryObject<T> implements Supplier<T> {
	private final DeferredHolder<? super T, T> holder;

	RegistryObject(DeferredHolder<? super T, T> holder) { this.holder = holder; }
	@Override public T get() { return holder.get(); }
	public ResourceLocation getId() { return holder.getId(); }
}
