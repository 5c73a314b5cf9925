// Stand-in for the game (Minecraft): a damage's type, direct entity (e.g. the projectile) and causing entity; the message id is the type id's path. Not the real class.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	@Nullable private final Entity directEntity;
	@Nullable private final Entity causingEntity;

	public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	/**
	 * The game reads the type's message id instead, so player_attack gives "player" there.
	 */
	public String getMsgId() { return type.location().getPath(); }
	public String m_19385_() { return getMsgId(); }
	@Nullable public Entity getEntity() { return causingEntity; }
	@Nullable public Entity m_7639_() { return getEntity(); }
	@Nullable public Entity getDirectEntity() { return directEntity; }
	@Nullable public Entity m_7640_() { return getDirectEntity(); }
	public boolean is(ResourceKey<DamageType> key) { return type == key; }
	public boolean is(TagKey<DamageType> tag) { return tag.values().contains(type); }}
