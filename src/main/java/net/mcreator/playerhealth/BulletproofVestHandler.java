/*
 * Reduces projectile damage to any living entity wearing an armor item in the chest slot, other
 * than the two excluded items. A hit counts as a projectile when the direct entity's registry key
 * or the damage source name contains "arrow", "tacz", "sbw" or "bullet". The handler then
 * estimates where the hit landed and turns that point into a height above the victim's feet and a
 * sideways offset across the body. Only hits inside the chest band are reduced: they are cut to
 * 80% above 7 damage and absorbed below that.
 */
package net.mcreator.playerhealth;

// Нагрудник снижает урон от снарядов, попавших в грудь
@net.minecraftforge.fml.common.Mod.EventBusSubscriber
public class BulletproofVestHandler {

    @net.minecraftforge.eventbus.api.SubscribeEvent(priority = net.minecraftforge.eventbus.api.EventPriority.HIGH)
    public static void onEntityDamage(net.minecraftforge.event.entity.living.LivingDamageEvent event) {
        if (event == null || event.getEntity() == null) return;

        net.minecraft.world.entity.LivingEntity victim = event.getEntity();
        net.minecraft.world.item.ItemStack chestItem = victim.m_6844_(net.minecraft.world.entity.EquipmentSlot.CHEST);
        if (chestItem.m_41619_()) return; // no chestplate

        net.minecraft.world.item.Item item = chestItem.m_41720_();

        // Эти два предмета не защищают
        if (item == net.minecraft.world.item.Items.f_42408_ || item == net.minecraft.world.item.Items.f_42469_) {
            return;
        }

        // Защищают только предметы брони
        if (!(item instanceof net.minecraft.world.item.ArmorItem)) return;

        boolean isProjectile = false;

        // The direct entity is the projectile itself when there is one; its registry key, not its
        // display name, is what gets matched.
        net.minecraft.world.entity.Entity directSource = event.getSource().m_7640_();
        if (directSource != null) {
            net.minecraft.resources.ResourceLocation projReg = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(directSource.m_6095_());
            if (projReg != null) {
                String projName = projReg.toString().toLowerCase();
                if (projName.contains("arrow") || projName.contains("tacz") || projName.contains("sbw") || projName.contains("bullet")) {
                    isProjectile = true;
                }
            }
        }

        String damageType = event.getSource().m_19385_();
        if (damageType != null) {
            String dmgStr = damageType.toLowerCase();
            if (dmgStr.contains("tacz") || dmgStr.contains("bullet") || dmgStr.contains("sbw") || dmgStr.contains("arrow")) {
                isProjectile = true;
            }
        }

        if (isProjectile) {
            // The hit point is found the same way as in AdvancedHitboxDetection, so both agree on
            // which hits land on the chest: along the projectile's own path when there is one, as
            // the shooter may have turned since firing, else along the shooter's gaze.
            net.minecraft.world.phys.Vec3 exactHitPos = null;
            net.minecraft.world.entity.Entity attacker = event.getSource().m_7639_();
            if (attacker != null) {
                // When there is no direct entity, or the direct entity is the attacker, the ray
                // starts from the attacker's viewpoint instead of a projectile.
                boolean ownPath = directSource != null && directSource != attacker;
                net.minecraft.world.phys.Vec3 startVec = ownPath ? directSource.m_20182_() : attacker.m_146892_();
                net.minecraft.world.phys.Vec3 lookVec = ownPath ? directSource.m_20184_().m_82541_() : attacker.m_20154_();
                // The ray is 256 blocks long, so a path that never crosses the box within that
                // distance falls through to the position fallback below.
                net.minecraft.world.phys.Vec3 endVec = startVec.m_82549_(lookVec.m_82490_(256.0));

                // Growing the box by 0.05 on every side lets rays that only graze its edge still
                // register a hit point.
                net.minecraft.world.phys.AABB hitbox = victim.m_20191_().m_82400_(0.05);
                java.util.Optional<net.minecraft.world.phys.Vec3> hit = hitbox.m_82371_(startVec, endVec);
                if (hit.isPresent()) {
                    exactHitPos = hit.get();
                }
            }

            if (exactHitPos == null) {
                if (directSource != null) exactHitPos = directSource.m_20182_();
                else exactHitPos = victim.m_20191_().m_82399_();
            }

            double relativeY = exactHitPos.f_82480_ - victim.m_20186_();
            float bodyYaw = victim.f_20883_;
            double yawRad = Math.toRadians(bodyYaw);
            double cosYaw = Math.cos(yawRad);
            double sinYaw = Math.sin(yawRad);
            // localX projects the horizontal offset onto the axis (cos yaw, sin yaw), which is the
            // body's sideways axis. At yaw 0 it is simply the X offset, so it measures left-right
            // distance from the body centre line whatever way the victim faces.
            double localX = (exactHitPos.f_82479_ - victim.m_20185_()) * cosYaw + (exactHitPos.f_82481_ - victim.m_20189_()) * sinYaw;

            // For example, a hit 1.1 above the feet with localX 0.1 counts, while localX 0.25 or a
            // height of exactly 0.7 does not.
            boolean hitInChest = relativeY <= 1.52 && relativeY > 0.7 && localX >= -0.18 && localX <= 0.18;

            if (hitInChest) {
                float originalDamage = event.getAmount();

                // Сильный урон снижается на 20%, слабый поглощается полностью
                if (originalDamage > 7.0f) {
                    event.setAmount(originalDamage * 0.8f);
                } else {
                    event.setAmount(0.0f);
                }
            }
        }
    }
}
