// Stand-in for the game (Minecraft) and its loaders' entity extensions: position, rotation, box, eyes and look, persistent data, attachments, capabilities. Not the real class.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private int id = ENTITY_COUNTER.incrementAndGet();
	private final EntityType<?> type;
	private Level level;
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	private boolean shiftKeyDown, invisible, removed;
	private final CompoundTag persistentData = new CompoundTag();
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private Map<ResourceLocation, ICapabilityProvider> capabilities = Map.of();

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public EntityType<?> getType() { return type; }
	public EntityType<?> m_6095_() { return getType(); }
	public Level level() { return level; }
	public Level m_20193_() { return level(); }
	public Level m_9236_() { return level(); }
	public void setLevel(Level level) { this.level = level; }
	@Nullable public MinecraftServer getServer() { return level.getServer(); }
	public RegistryAccess registryAccess() { return level.registryAccess(); }
	public Component getName() {
		ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
		return Component.translatable(key == null ? "entity.unregistered" : "entity." + key.getNamespace() + "." + key.getPath());
	}

	public Vec3 position() { return position; }
	public Vec3 m_20182_() { return position(); }
	public double getX() { return position.x; }
	public double m_20185_() { return getX(); }
	public double getY() { return position.y; }
	public double m_20186_() { return getY(); }
	public double getZ() { return position.z; }
	public double m_20189_() { return getZ(); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		setYRot(yRot);
		setXRot(xRot);
	}

	public Vec3 getDeltaMovement() { return deltaMovement; }
	public Vec3 m_20184_() { return getDeltaMovement(); }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	/**
	 * The box size always comes from the entity type in this stub, whatever the pose, unlike
	 * Minecraft, where the size follows the pose and a crouching player's box is lower than a
	 * standing one's.
	 */
	public float getBbWidth() { return type.getWidth(); }
	public float getBbHeight() { return type.getHeight(); }

	/** The box stands on the position: width x height x width. */
	public AABB getBoundingBox() {
		double r = getBbWidth() / 2.0;
		return new AABB(getX() - r, getY(), getZ() - r, getX() + r, getY() + getBbHeight(), getZ() + r);
	}

	public AABB m_20191_() { return getBoundingBox(); }
	/**
	 * The eye height is fixed per entity type in this stub, and shift-key state or pose never
	 * changes it, unlike Minecraft, where it depends on the current pose, so a crouching player's
	 * eyes sit lower.
	 */
	public float getEyeHeight() { return type.getEyeHeight(); }
	public double getEyeY() { return getY() + getEyeHeight(); }
	public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
	public Vec3 m_146892_() { return getEyePosition(); }

	/** Unit view vector: yaw 0 looks along +Z, yaw 90 along -X; positive pitch looks down. */
	public Vec3 getLookAngle() {
		double yaw = Math.toRadians(getYRot()), pitch = Math.toRadians(getXRot());
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public Vec3 m_20154_() { return getLookAngle(); }
	public float distanceTo(Entity other) { return (float) position.distanceTo(other.position); }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
	public boolean isInvisible() { return invisible; }
	public void setInvisible(boolean invisible) { this.invisible = invisible; }
	public boolean isAlive() { return !removed; }

	/** Removes the entity from its level for good. */
	public void discard() {
		removed = true;
		level.removeEntity(this);
	}

	public CompoundTag getPersistentData() { return persistentData; }

	@SuppressWarnings("unchecked") public <T> T getData(Supplier<AttachmentType<T>> type) {
		AttachmentType<T> t = type.get();
		return (T) attachments.computeIfAbsent(t, k -> t.createDefault());
	}

	@Nullable @SuppressWarnings("unchecked") public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return (T) attachments.put(type.get(), value); }

	public void gatherCapabilities() { capabilities = NeoForge.post(new AttachCapabilitiesEvent<Entity>(this), this).getCapabilities(); }

	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		for (ICapabilityProvider provider : capabilities.values()) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}
}
