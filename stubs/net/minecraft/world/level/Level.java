// Stand-in for the game (Minecraft): a level (dimension) holding entities, on the server or the client side. Not the real class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	protected final List<Entity> entities = new ArrayList<>();

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.clientSide = clientSide;
	}

	@Override public boolean isClientSide() { return clientSide; }
	public boolean m_5776_() { return isClientSide(); }
	public ResourceKey<Level> dimension() { return dimension; }
	@Nullable public MinecraftServer getServer() { return null; }
	/**
	 * Always the empty registry access here, so registry lookups through a level find nothing; the
	 * game's levels give their world's registries.
	 */
	public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
	@Override public List<? extends Player> players() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
	@Nullable public Entity getEntity(int id) {
		for (Entity e : entities)
			if (e.getId() == id)
				return e;
		return null;
	}

	public boolean addFreshEntity(Entity entity) {
		entity.setLevel(this);
		return entities.add(entity);
	}

	/** The entity leaves this level (it is not marked removed). */
	public void removeEntity(Entity entity) { entities.remove(entity); }
}
