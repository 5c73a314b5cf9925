/*
 * Turns player damage on the server into a hit zone and matching particles. Each of the two
 * handlers keeps only damage whose message id contains one of its listed substrings. It finds the
 * impact point by clipping a 256-block ray against the victim's slightly inflated bounding box,
 * and otherwise falls back to the direct entity's position or a point on the victim's body. The
 * point's height above the feet and its sideways offset in the victim's yaw frame pick head,
 * chest, left or right arm, or leg, and that zone is flagged true on the player. Whether the
 * armour slot covering the zone is filled then chooses between armour chips or crit sparks and red
 * blood particles.
 */
package net.mcreator.playerhealth;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.joml.Vector3f;
import org.slf4j.Logger;

@EventBusSubscriber
public class AdvancedHitboxDetection {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs after the damage has been applied. The client side is skipped, and a ServerLevel is
     * required because sendParticles on it broadcasts the particles to nearby players.
     */
    @SubscribeEvent
    public static void onEntityDamage(LivingDamageEvent.Post event) {
        if (event == null) return;

        if (event.getEntity() instanceof Player victim) {
            if (victim.level().isClientSide()) return;

            if (!(victim.level() instanceof ServerLevel sLevel)) return;

            DamageSource src = event.getSource();
            // A missing source or message id ends handling here, so the substring checks below
            // never see null.
            if (src == null || src.getMsgId() == null) return;

            // Lower-casing makes the filter case-insensitive, so an id such as "TaCZ.Bullet"
            // passes through "tacz".
            String dmg = src.getMsgId().toLowerCase();
            // 只处理子弹、弹射物和爆炸类伤害
            if (!(dmg.contains("tacz") || dmg.contains("bullet") || dmg.contains("sbw")
                    || dmg.contains("superb") || dmg.contains("warfare") || dmg.contains("arrow")
                    || dmg.contains("explosion") || dmg.contains("rpg") || dmg.contains("projectile"))) return;

            Vec3 pos = null;
            Entity attacker = src.getEntity();
            // An explosion is recognised either by id substring or by the vanilla explosion tag.
            // For explosions the ray step is skipped, since blast damage has no single direction
            // to trace, and the fallback below supplies the point.
            boolean explosion = dmg.contains("explosion") || dmg.contains("rpg") || src.is(DamageTypeTags.IS_EXPLOSION);

            if (!explosion && attacker != null) {
                try {
                    // A projectile is traced along its own path, since the shooter may have turned
                    // since firing; without one, along the attacker's gaze.
                    Entity direct = src.getDirectEntity();
                    boolean ownPath = direct != null && direct != attacker;
                    Vec3 start = ownPath ? direct.position() : attacker.getEyePosition();
                    // The direction is unit length before scaling, so the ray ends exactly 256
                    // blocks from its start.
                    Vec3 end = start.add((ownPath ? direct.getDeltaMovement().normalize() : attacker.getLookAngle()).scale(256));
                    // 沿弹射物路径（或攻击者视线）与受害者碰撞箱求交点
                    Optional<Vec3> hit = victim.getBoundingBox().inflate(0.05).clip(start, end);
                    // When the ray misses, pos stays null and the fallback below decides.
                    if (hit.isPresent()) pos = hit.get();
                } catch (Exception ignored) {
                    // 静默捕获，失败时使用下方的后备坐标
                }
            }

            // The fallback is the direct entity's current position, or else the victim's
            // mid-height. For a 1.8-tall player that height is 0.9, which falls in the chest band
            // above 0.7.
            if (pos == null) {
                if (src.getDirectEntity() != null) pos = src.getDirectEntity().position();
                else pos = victim.position().add(0, victim.getBbHeight() * 0.5, 0);
            }

            // relY is the height above the feet. localX projects the horizontal offset onto the
            // victim's sideways axis using its yaw: at yaw 0 it is just the x offset, and at yaw
            // 90° it is the z offset.
            double relY = pos.y - victim.getY();
            double rot = Math.toRadians(victim.getYRot());
            double localX = (pos.x - victim.getX()) * Math.cos(rot) + (pos.z - victim.getZ()) * Math.sin(rot);

            boolean hitHead = false, hitChest = false;

            // Above 1.52 is the head. From 0.7 to 1.52 is the torso band, split by localX at ±0.18
            // into right arm, chest and left arm. At 0.7 or below are the legs, split at 0. For
            // example, relY 1.1 with localX -0.25 sets hitArmsRight.
            if (relY > 1.52) {
                hitHead = true;
                // Flags go into the player's persistent NBT and are only ever set to true; this
                // handler never clears them.
                victim.getPersistentData().putBoolean("hitHead", true);
            } else if (relY > 0.7) {
                if (localX < -0.18) victim.getPersistentData().putBoolean("hitArmsRight", true);
                else if (localX > 0.18) victim.getPersistentData().putBoolean("hitArmsLeft", true);
                else {
                    hitChest = true;
                    victim.getPersistentData().putBoolean("hitChest", true);
                }
            } else {
                if (localX < 0) victim.getPersistentData().putBoolean("hitLegsRight", true);
                else victim.getPersistentData().putBoolean("hitLegs", true);
            }

            // Arm hits, in the torso band beside the chest, are covered by the chest slot like
            // chest hits; leg hits by leg or foot armour.
            boolean hasArmorAtHitLocation;
            // Armour counts as present whenever the slot is not empty; the item's kind and
            // durability play no part.
            if (hitHead) hasArmorAtHitLocation = !victim.getItemBySlot(EquipmentSlot.HEAD).isEmpty();
            else if (hitChest || relY > 0.7) hasArmorAtHitLocation = !victim.getItemBySlot(EquipmentSlot.CHEST).isEmpty();
            else hasArmorAtHitLocation = !victim.getItemBySlot(EquipmentSlot.LEGS).isEmpty()
                    || !victim.getItemBySlot(EquipmentSlot.FEET).isEmpty();

            // Armoured chest hits throw black dust, other armoured zones throw crit sparks, and
            // unarmoured hits throw dark-red dust. There are always 12 particles, and the small
            // spreads keep them close to the impact.
            if (hasArmorAtHitLocation && hitChest) {
                sLevel.sendParticles(new DustParticleOptions(new Vector3f(0f, 0f, 0f), 0.45f), pos.x, pos.y, pos.z, 12, 0.04, 0.04, 0.04, 0.05);
            } else if (hasArmorAtHitLocation) {
                sLevel.sendParticles(ParticleTypes.CRIT, pos.x, pos.y, pos.z, 12, 0.02, 0.02, 0.02, 0.1);
            } else {
                sLevel.sendParticles(new DustParticleOptions(new Vector3f(0.65f, 0f, 0f), 0.5f), pos.x, pos.y, pos.z, 12, 0.03, 0.03, 0.03, 0.05);
            }
        }
    }

    /**
     * This second path, for the Forge damage event, uses the same zoning. It differs in three
     * ways: it attempts the ray for every kind of accepted damage, it stores zone flags in a
     * capability that is synced to the player, and it scales the particle count with damage.
     */
    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onEntityDamage(net.minecraftforge.event.entity.living.LivingDamageEvent event) {
        if (event.getEntity() instanceof Player victim) {
            Level level = victim.m_20193_();
            if (level.m_5776_())
                return;
            if (!(level instanceof ServerLevel serverLevel))
                return;

            DamageSource source = event.getSource();
            // The id is not lower-cased here, so this substring match is case-sensitive.
            String damageType = source.m_19385_();

            // Игнорируем все удары, кроме урона, тип которого содержит "tacz" или "bullet"
            if (damageType == null || (!damageType.contains("tacz") && !damageType.contains("bullet"))) {
                return;
            }

            float damageAmount = event.getAmount();
            // Количество частиц растёт с уроном, но не меньше 10
            int particleCount = Math.max(10, Math.round(damageAmount * 2.5F));

            Vec3 exactHitPos = null;

            // The hit point is found by a ray from the projectile along its motion (from the
            // attacker's eye along its look direction when there is no separate projectile),
            // running 256 blocks into the victim's box. The box is inflated by 0.05 so grazing
            // rays still register.
            Entity attacker = source.m_7639_();
            // With no attacker the ray is skipped entirely and the fallback below decides.
            if (attacker != null) {
                Entity projectile = source.m_7640_();
                boolean ownPath = projectile != null && projectile != attacker;
                Vec3 startVec = ownPath ? projectile.m_20182_() : attacker.m_146892_();
                Vec3 lookVec = ownPath ? projectile.m_20184_().m_82541_() : attacker.m_20154_();
                Vec3 endVec = startVec.m_82549_(lookVec.m_82490_(256.0));

                AABB hitbox = victim.m_20191_().m_82400_(0.05);
                Optional<Vec3> hit = hitbox.m_82371_(startVec, endVec);
                if (hit.isPresent()) {
                    exactHitPos = hit.get();
                }
            }

            // Reached when there was no attacker or the ray missed. The projectile's position is
            // used if there is one, and otherwise a point taken from the victim's box.
            if (exactHitPos == null) {
                Entity directSource = source.m_7640_();
                if (directSource != null) {
                    exactHitPos = directSource.m_20182_();
                } else {
                    exactHitPos = victim.m_20191_().m_82399_();
                }
            }

            double relativeY = exactHitPos.f_82480_ - victim.m_20186_();
            float bodyYaw = victim.f_20883_;
            double yawRad = Math.toRadians(bodyYaw);
            double cosYaw = Math.cos(yawRad);
            double sinYaw = Math.sin(yawRad);

            double localX = (exactHitPos.f_82479_ - victim.m_20185_()) * cosYaw + (exactHitPos.f_82481_ - victim.m_20189_()) * sinYaw;

            // Зона попадания для выбора частиц и проверки брони
            boolean hitInHead = false;
            boolean hitInChest = false;
            boolean hitInLegs = false;

            // Отмечаем поражённую часть тела в переменных игрока
            if (relativeY > 1.52) {
                hitInHead = true;
                victim.getCapability(net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent(capability -> {
                            capability.hitHead = true;
                            capability.syncPlayerVariables(victim);
                        });
            } else if (relativeY <= 1.52 && relativeY > 0.7) {
                if (localX < -0.18) {
                    victim.getCapability(net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent(capability -> {
                                capability.hitArmsRight = true;
                                capability.syncPlayerVariables(victim);
                            });
                } else if (localX > 0.18) {
                    victim.getCapability(net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent(capability -> {
                                capability.hitArmsLeft = true;
                                capability.syncPlayerVariables(victim);
                            });
                } else {
                    hitInChest = true;
                    victim.getCapability(net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent(capability -> {
                                capability.hitChest = true;
                                capability.syncPlayerVariables(victim);
                            });
                }
            } else if (relativeY <= 0.7) {
                hitInLegs = true;
                if (localX < 0.0) {
                    victim.getCapability(net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent(capability -> {
                                capability.hitLegsRight = true;
                                capability.syncPlayerVariables(victim);
                            });
                } else {
                    victim.getCapability(net.mcreator.playerhealth.network.PlayerhealthModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent(capability -> {
                                capability.hitLegs = true;
                                capability.syncPlayerVariables(victim);
                            });
                }
            }

            // Надета ли броня на поражённой зоне
            boolean isAreaArmored = false;
            if (hitInHead) {
                isAreaArmored = !victim.m_6844_(EquipmentSlot.HEAD).m_41619_();
            } else if (hitInChest || relativeY > 0.7) { // arms too, like the chest
                isAreaArmored = !victim.m_6844_(EquipmentSlot.CHEST).m_41619_();
            } else if (hitInLegs) {
                isAreaArmored = !victim.m_6844_(EquipmentSlot.LEGS).m_41619_() || !victim.m_6844_(EquipmentSlot.FEET).m_41619_();
            }

            if (isAreaArmored) {
                // Попадание в броню: без крови
                if (hitInChest) {
                    // Броня на груди: чёрные частицы
                    DustParticleOptions blackArmorChunk = new DustParticleOptions(new Vector3f(0.0F, 0.0F, 0.0F), 0.45F);
                    serverLevel.m_8767_(blackArmorChunk, exactHitPos.f_82479_, exactHitPos.f_82480_, exactHitPos.f_82481_,
                            particleCount, 0.04, 0.04, 0.04, 0.05);
                } else {
                    // В остальных случаях — ванильные частицы
                    serverLevel.m_8767_(ParticleTypes.f_123797_, exactHitPos.f_82479_, exactHitPos.f_82480_, exactHitPos.f_82481_,
                            particleCount, 0.02, 0.02, 0.02, 0.1);
                }
            } else {
                // Без брони — кровь: частицы tacz_realisticblood, если они есть, иначе красная пыль
                DustParticleOptions tinyBlood = new DustParticleOptions(new Vector3f(0.55F, 0.0F, 0.0F), 0.4F);
                // The registry is queried on every unarmoured hit. The custom particle is sent
                // only if this id resolves to a type that is itself usable as ParticleOptions;
                // otherwise the dark-red dust is sent with a slightly wider spread.
                var customType = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("tacz_realisticblood", "blood_particle"));
                if (customType instanceof ParticleOptions customParticle) {
                    serverLevel.m_8767_(customParticle, exactHitPos.f_82479_, exactHitPos.f_82480_, exactHitPos.f_82481_,
                            particleCount, 0.02, 0.02, 0.02, 0.05);
                } else {
                    serverLevel.m_8767_(tinyBlood, exactHitPos.f_82479_, exactHitPos.f_82480_, exactHitPos.f_82481_,
                            particleCount, 0.03, 0.03, 0.03, 0.05);
                }
            }
        }
    }
}
