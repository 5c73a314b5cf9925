// Stand-in for the NeoForge loader: entries created and bound when the game fires registration for their registry. Not the real class.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final String namespace;
	private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

	protected DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) {
		this.key = key;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
		return new DeferredRegister<>(key, namespace);
	}

	public static Items createItems(String namespace) { return new Items(namespace); }
	/**
	 * There is no check for a name used twice or for a call after registration, unlike NeoForge,
	 * which throws in both cases.
	 */
	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
		DeferredHolder<T, I> holder = createHolder(ResourceLocation.fromNamespaceAndPath(namespace, name));
		entries.put(holder, sup);
		return holder;
	}

	protected <I extends T> DeferredHolder<T, I> createHolder(ResourceLocation id) { return new DeferredHolder<>(id); }

	/**
	 * This may be called again, clearing bound values each time, unlike NeoForge, which throws on
	 * a second bus.
	 */
	public void register(IEventBus bus) {
		Registry.byKey(key);
		entries.keySet().forEach(holder -> holder.value = null);
		bus.addListener(RegisterEvent.class, event -> entries.forEach((holder, sup) -> {
			Object value = event.register(key, holder.getId(), sup);
			if (value != null)
				holder.value = value;
		}));
	}

	public static class Items extends DeferredRegister<Item> {
		protected Items(String namespace) { super(Registries.ITEM, namespace); }
		@Override
		@SuppressWarnings("unchecked")
		public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> sup) { return (DeferredItem<I>) super.register(name, sup); }
		@Override protected <I extends Item> DeferredItem<I> createHolder(ResourceLocation id) { return new DeferredItem<>(id); }
	}
}
