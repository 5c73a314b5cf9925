/*
 * On each incoming-damage event for a player, estimates where on the body the hit landed and
 * records that part as a flag in the player's persistent data. It then plays a matching hit
 * animation and, on the server, spawns particles whose kind depends on whether armor covers that
 * part. The hit point comes from clipping a projectile's flight line or the attacker's gaze
 * against the player's box, with an eye-height fallback. Its height above the feet and its
 * sideways offset in the body's frame pick the part. Any hit also ends a running self-dressing
 * animation, and both dressing methods route through sendAnimation like the hit animations.
 */
package net.mcreator.playerhealth.procedures;

import java.util.Optional;

import javax.annotation.Nullable;

import net.mcreator.playerhealth.network.PlayPlayerAnimationMessage;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Vector3f;

@EventBusSubscriber
public class HitsProcedure {

	// Konstanty pro detekci zásahu
	private static final double HEAD_THRESHOLD = 1.42; // Roughly head level
	/**
	 * These heights are compared with relY, the hit point's height above the player's feet in
	 * blocks: 1.42 and up is head, 0.72 up to 1.42 is the chest band, and below that is legs.
	 */
	private static final double CHEST_THRESHOLD = 0.72; // Roughly chest height
	/**
	 * Also inflates the player's box, so rays that graze the edge still clip.
	 */
	private static final double SIDE_THRESHOLD = 0.15; // Offset for left/right detection
	private static final double MELEE_RANGE = 5.0; // Approximate melee attack range

	@SubscribeEvent
    public static void onEntityAttacked(LivingIncomingDamageEvent event) {
        if (event.getEntity() != null) {
            execute(event, event.getEntity());
        }
    }

    // Parameterless variant, does nothing
    public static void execute() {
    }

    // Entry point without an event
    public static void execute(Entity entity) {
        execute(null, entity);
    }

    // Main execute method with the event parameter
    private static void execute(@Nullable Event event, Entity entity){
        if (entity == null) {
            return;
        }
        if (entity instanceof Player player) {
            CompoundTag persistentData = player.getPersistentData();

            // Downed or dead players get no hit flags, animation or particles; only a running
            // dressing animation is ended.
            if (persistentData.getBoolean("fallan") || player.getHealth() <= 0) {
                if (persistentData.getBoolean("isDressingSelf")) {
                    stopSelfDressingAnimation(player);
                }
                return;
            }

            // The timer is checked too, so a countdown left running with the flag false is still
            // cleared.
            if (persistentData.getBoolean("isDressingSelf") || persistentData.getInt("selfDressingTimer") > 0) {
                stopSelfDressingAnimation(player);
            }

            // Only a damage event carries a source; the execute(Entity) entry passes null and
            // stops after the dressing reset.
            if (event instanceof LivingIncomingDamageEvent damageEvent) {
                DamageSource src = damageEvent.getSource();
                if (src == null) {
                    return;
                }

                boolean explosion = src.is(DamageTypeTags.IS_EXPLOSION);
                Entity directEntity = src.getDirectEntity();
                Entity attacker = src.getEntity();

                AABB playerBox = player.getBoundingBox().inflate(SIDE_THRESHOLD);
                Vec3 worldHit = null;

                if (!explosion) {
                    // A direct entity that is neither the attacker nor the player is treated as a
                    // projectile, and its motion is extended 10 blocks as a flight line.
                    if (directEntity != null && directEntity != attacker && directEntity != player) {
                        Vec3 start = directEntity.position();
                        Vec3 velocity = directEntity.getDeltaMovement();
                        Vec3 end = start.add(velocity.normalize().scale(10));
                        // A squared speed below 1e-4 (under 0.01 blocks per tick) gives no usable
                        // direction, so the line is aimed at the box centre instead.
                        if (velocity.lengthSqr() < 1.0E-4) {
                            end = player.getBoundingBox().getCenter();
                        }
                        Optional<Vec3> clip = playerBox.clip(start, end);
                        // If the line misses, the nearest point of the box to the projectile's
                        // position is used.
                        worldHit = clip.orElseGet(() -> clampToBox(directEntity.position(), playerBox));
                    } else if (attacker != null) {
                        // Melee attack calculations
                        Vec3 start = attacker.getEyePosition();
                        Vec3 look = attacker.getLookAngle();
                        Vec3 end = start.add(look.scale(MELEE_RANGE));

                        Optional<Vec3> clip = playerBox.clip(start, end);

                        // When the gaze misses, the attempt is repeated along the line from the
                        // eye toward the box centre, still 5 blocks long. An eye farther than
                        // about 5 blocks from the box therefore still gives no hit point.
                        if (clip.isEmpty()) {
                            // Try alternative line to center
                            Vec3 centerTarget = player.getBoundingBox().getCenter();
                            Vec3 altEnd = start.add(centerTarget.subtract(start).normalize().scale(MELEE_RANGE));
                            clip = playerBox.clip(start, altEnd);
                        }

                        worldHit = clip.orElse(null);
                    }
                }

                // Explosions always arrive here with no hit point.
                if (worldHit == null) {
                    if (attacker != null) {
                        // Fallback: estimate hit height from the attacker's eye level
                        double fallbackY = Math.min(player.getY() + player.getBbHeight(), Math.max(player.getY(), attacker.getEyeY() - 0.2));
                        worldHit = new Vec3(player.getX(), fallbackY, player.getZ());
                        worldHit = clampToBox(worldHit, playerBox);
                    } else {
                        // With no attacker, the box centre is used; for a standing player 1.8 tall
                        // that is relY 0.9, the chest band, with localX 0, so the hit counts as
                        // the chest.
                        worldHit = player.getBoundingBox().getCenter();
                    }
                }

                // Points below the feet are clamped to relY 0 and count as leg hits.
                double relY = Math.max(0.0, worldHit.y - player.getY());
                double dx = worldHit.x - player.getX();
                double dz = worldHit.z - player.getZ();
                double bodyYawRad = Math.toRadians(-player.yBodyRot);
                // Rotates the horizontal offset by the negative body yaw to get the sideways
                // offset in the body's frame. With yaw 0 and dx 0.3, localX is 0.3, which is above
                // 0.15, so the hit counts as the left arm.
                double localX = dx * Math.cos(bodyYawRad) - dz * Math.sin(bodyYawRad);

                String anim;
                boolean hitChest = false;
                boolean hitHead = false;

                // A head hit reuses the chest animation but sets its own flag. None of the part
                // flags is cleared in this class.
                if (relY >= HEAD_THRESHOLD) {
                    hitHead = true;
                    anim = "playerhealth:hitchest";
                    persistentData.putBoolean("hitHead", true);
                } else if (relY >= CHEST_THRESHOLD) {
                    // Offsets within ±0.15 of the centreline count as the chest.
                    if (localX > SIDE_THRESHOLD) {
                        anim = "playerhealth:hitlarm";
                        persistentData.putBoolean("hitArmsLeft", true);
                    } else if (localX < -SIDE_THRESHOLD) {
                        anim = "playerhealth:hitrarm";
                        persistentData.putBoolean("hitArmsRight", true);
                    } else {
                        hitChest = true;
                        anim = "playerhealth:hitchest";
                        persistentData.putBoolean("hitChest", true);
                    }
                } else {
                    // Legs have no dead zone; a localX of exactly 0 counts as the left leg.
                    if (localX < 0) {
                        anim = "playerhealth:hitrightleg";
                        persistentData.putBoolean("hitLegsRight", true);
                    } else {
                        anim = "playerhealth:hitleftleg";
                        persistentData.putBoolean("hitLegsLeft", true);
                    }
                }

                sendAnimation(player, anim);

                // Particles are spawned only on the server side.
                if (player.level() instanceof ServerLevel sLevel) {
                    boolean hasArmor;

                    // Arm hits, in the chest band beside the chest, are covered by the chest slot
                    // like chest hits.
                    if (hitHead) {
                        hasArmor = !player.getItemBySlot(EquipmentSlot.HEAD).isEmpty();
                    } else if (hitChest || relY >= CHEST_THRESHOLD) {
                        hasArmor = !player.getItemBySlot(EquipmentSlot.CHEST).isEmpty();
                    } else {
                        // Either leg or feet armor counts as covering a leg hit.
                        hasArmor = !player.getItemBySlot(EquipmentSlot.LEGS).isEmpty() ||
                                          !player.getItemBySlot(EquipmentSlot.FEET).isEmpty();
                    }

                    // An armored chest hit gives small black dust, other armored hits give crit
                    // sparks, and unarmored hits give dark red dust.
                    if (hasArmor && hitChest) {
                        sLevel.sendParticles(
                                new DustParticleOptions(new Vector3f(0, 0, 0), 0.45f),
                                worldHit.x, worldHit.y, worldHit.z,
                                12, 0.04, 0.04, 0.04, 0.05
                        );
                    } else if (hasArmor) {
                        sLevel.sendParticles(
                                ParticleTypes.CRIT,
                                worldHit.x, worldHit.y, worldHit.z,
                                12, 0.02, 0.02, 0.02, 0.1
                        );
                    } else {
                        sLevel.sendParticles(
                                new DustParticleOptions(new Vector3f(0.65f, 0, 0), 0.5f),
                                worldHit.x, worldHit.y, worldHit.z,
                                12, 0.03, 0.03, 0.03, 0.05
                        );
                    }
                }
            }
        }
    }

    /**
     * Clamps each axis on its own, which gives the point of the box nearest to the input.
     */
    private static Vec3 clampToBox(Vec3 point, AABB box) {
        double x = Math.min(Math.max(point.x, box.minX), box.maxX);
        double y = Math.min(Math.max(point.y, box.minY), box.maxY);
        double z = Math.min(Math.max(point.z, box.minZ), box.maxZ);
        return new Vec3(x, y, z);
    }

    /**
     * Only sets the flag and plays the animation; selfDressingTimer is not set here.
     */
    public static void startSelfDressingAnimation(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        persistentData.putBoolean("isDressingSelf", true);
        sendAnimation(player, "playerhealth:selfdressing");
    }

    /**
     * Clears both the flag and the timer, then plays the hitheal animation.
     */
    public static void stopSelfDressingAnimation(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        persistentData.putBoolean("isDressingSelf", false);
        persistentData.putInt("selfDressingTimer", 0);
        sendAnimation(player, "playerhealth:hitheal");
    }

    private static void sendAnimation(Player player, String anim) {
        // The client stores the animation in local persistent data with the override flag set and
        // first-person off. The server instead sends the same values, keyed by the player's id, to
        // every player in the dimension.
        if (player.level().isClientSide()) {
            CompoundTag persistentData = player.getPersistentData();
            persistentData.putString("PlayerCurrentAnimation", anim);
            persistentData.putBoolean("OverrideCurrentAnimation", true);
            persistentData.putBoolean("FirstPersonAnimation", false);
        } else {
            PacketDistributor.sendToPlayersInDimension((ServerLevel) player.level(),
                    new PlayPlayerAnimationMessage(player.getId(), anim, true, false));
        }
    }

}
