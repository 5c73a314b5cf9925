// Stand-in for the game (Minecraft): a registry of ids to values, emptied and refilled by each new game. Not the real class.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
	private static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

	private Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	@SuppressWarnings("unchecked") public static synchronized <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>(key));
	}

	public static synchronized List<Registry<?>> all() { return new ArrayList<>(ALL.values()); }
	public void clear() {
		byId.clear();
		ids.clear();
	}

	@Override public ResourceKey<? extends Registry<T>> getRegistryKey() { return key; }
	@Nullable public T get(ResourceLocation id) { return byId.get(id); }
	@Override
	@Nullable public T getValue(ResourceLocation id) { return get(id); }
	@Override
	@Nullable public ResourceLocation getKey(T value) { return ids.get(value); }
	/**
	 * Nothing is frozen here, so registration is accepted at any time; the game rejects new
	 * entries in a frozen registry.
	 */
	@Override public void register(ResourceLocation id, T value) {
		if (byId.containsKey(id) || ids.containsKey(value))
			throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
		byId.put(id, value);
		ids.put(value, id);
	}

	public Set<ResourceLocation> keySet() { return byId.keySet(); }
	public Stream<T> stream() { return byId.values().stream(); }
}
