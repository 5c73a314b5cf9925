package net.mcreator.playerhealth;

import java.util.Optional;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.joml.Vector3f;

/**
 * Subscribed on the game event bus; every handler here is static, so no instance is ever created.
 */
@EventBusSubscriber
public class AdvancedHitboxDetection {

    @SubscribeEvent
    public static void onEntityDamage(LivingDamageEvent.Post event) {
        if (event == null) return;

        LivingEntity livingVictim = event.getEntity();

        if (livingVictim instanceof Player victim) {
            if (victim.level().isClientSide()) return;

            Level levelRaw = victim.level();
            if (!(levelRaw instanceof ServerLevel sLevel)) return;

            DamageSource src = event.getSource();
            if (src == null || src.getMsgId() == null) return;

            // Damage type ids are matched as lowercase substrings, so any id containing one of
            // these words counts, whatever its namespace.
            String dmg = src.getMsgId().toLowerCase();
            // 只处理子弹、弹射物和爆炸类伤害
            if (!(dmg.contains("tacz") || dmg.contains("bullet") || dmg.contains("sbw")
                    || dmg.contains("superb") || dmg.contains("warfare") || dmg.contains("arrow")
                    || dmg.contains("explosion") || dmg.contains("rpg") || dmg.contains("projectile"))) return;

            Vec3 pos = null;
            Entity attacker = src.getEntity();
            // Explosions have no single hit point along a look ray, so they skip the ray test and
            // use the fallback position below.
            boolean explosion = dmg.contains("explosion") || dmg.contains("rpg") || src.is(DamageTypeTags.IS_EXPLOSION);

            if (!explosion && attacker != null) {
                try {
                    Vec3 start = attacker.getEyePosition();
                    // The ray is 256 blocks long; shooters farther than that give no intersection
                    // and fall through to the fallback.
                    Vec3 end = start.add(attacker.getLookAngle().scale(256));
                    // 沿攻击者视线与受害者碰撞箱求交点
                    Optional<Vec3> hit = victim.getBoundingBox().inflate(0.05).clip(start, end);
                    if (hit.isPresent()) pos = hit.get();
                } catch (Exception ignored) {
                    // 静默捕获，失败时使用下方的后备坐标
                }
            }

            // Fallback order: the direct entity's position (the projectile itself), else the
            // victim's mid-height.
            if (pos == null) {
                if (src.getDirectEntity() != null) pos = src.getDirectEntity().position();
                else pos = victim.position().add(0, victim.getBbHeight() * 0.5, 0);
            }

            double relY = pos.y - victim.getY();
            double rot = Math.toRadians(victim.getYRot());
            // Projects the offset onto the victim's sideways axis for its yaw. Example: yaw 0 and
            // a hit 0.3 east of centre give localX 0.3, which counts as the left arm or left leg.
            double localX = (pos.x - victim.getX()) * Math.cos(rot) + (pos.z - victim.getZ()) * Math.sin(rot);

            boolean hitHead = false, hitChest = false;

            // Height bands above the feet: over 1.52 is head, 0.7 to 1.52 is torso or arms, and
            // anything lower is legs. Flags are only ever set to true here and never cleared in
            // this class.
            if (relY > 1.52) {
                hitHead = true;
                victim.getPersistentData().putBoolean("hitHead", true);
            } else if (relY > 0.7) {
                // Inside the torso band, a hit more than 0.18 to either side of the centre line
                // counts as an arm; the centre strip counts as chest.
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

            // Arm hits count neither as head nor chest, so they are checked against leg and foot
            // armour, the same as leg hits.
            boolean hasArmorAtHitLocation;
            if (hitHead) hasArmorAtHitLocation = !victim.getItemBySlot(EquipmentSlot.HEAD).isEmpty();
            else if (hitChest) hasArmorAtHitLocation = !victim.getItemBySlot(EquipmentSlot.CHEST).isEmpty();
            else hasArmorAtHitLocation = !victim.getItemBySlot(EquipmentSlot.LEGS).isEmpty()
                    || !victim.getItemBySlot(EquipmentSlot.FEET).isEmpty();

            // Armoured chest gives dark dust, other armoured zones give crit sparks, and an
            // unarmoured zone gives red dust.
            if (hasArmorAtHitLocation && hitChest) {
                sLevel.sendParticles(new DustParticleOptions(new Vector3f(0f, 0f, 0f), 0.45f), pos.x, pos.y, pos.z, 12, 0.04, 0.04, 0.04, 0.05);
            } else if (hasArmorAtHitLocation) {
                sLevel.sendParticles(ParticleTypes.CRIT, pos.x, pos.y, pos.z, 12, 0.02, 0.02, 0.02, 0.1);
            } else {
                sLevel.sendParticles(new DustParticleOptions(new Vector3f(0.65f, 0f, 0f), 0.5f), pos.x, pos.y, pos.z, 12, 0.03, 0.03, 0.03, 0.05);
            }
        }
    }
}
