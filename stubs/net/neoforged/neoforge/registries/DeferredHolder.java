// Stand-in for the NeoForge loader: a registry entry's holder, bound when the game fires registration. Not the real class.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceLocation id;
	Object value;

	DeferredHolder(ResourceLocation id) { this.id = id; }
	@Override
	@SuppressWarnings("unchecked") public T get() {
		if (value == null)
			throw new NullPointerException("Trying to access unbound value: " + id);
		return (T) value;
	}

	public ResourceLocation getId() { return id; }
	@Override public String toString() { return "DeferredHolder[" + id + "]"; }
}
