/*
 * Wears down a player's armor when a damage source whose name contains "tacz", "bullet" or "sbw"
 * attacks them. For such an attack, each damageable piece in the head, chest, legs and feet slots
 * loses durability equal to the rounded attack amount. The handler runs at highest priority. It
 * stops early when the victim's level check at the start is true or the victim is not a player,
 * and it never changes or cancels the attack itself.
 */
package net.mcreator.playerhealth;

// Попадания пуль изнашивают всю надетую броню игрока
@net.minecraftforge.fml.common.Mod.EventBusSubscriber
public class ArmorDurabilityHandler {

    @net.minecraftforge.eventbus.api.SubscribeEvent(priority = net.minecraftforge.eventbus.api.EventPriority.HIGHEST)
    public static void onArmorHitByBullet(net.minecraftforge.event.entity.living.LivingAttackEvent event) {
        if (event == null || event.getEntity() == null) return;

        net.minecraft.world.entity.LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        if (!(victim instanceof net.minecraft.world.entity.player.Player player)) return;

        boolean isBullet = false;
        // Matching ignores case and looks for substrings, so any source name containing one of the
        // fragments counts, such as "TaCZ_Bullet".
        String damageType = event.getSource().m_19385_();
        if (damageType != null) {
            String dmgStr = damageType.toLowerCase();
            if (dmgStr.contains("tacz") || dmgStr.contains("bullet") || dmgStr.contains("sbw")) {
                isBullet = true;
            }
        }

        if (isBullet) {
            // Износ каждой части брони равен урону, минимум 1
            int durabilityDamage = Math.max(1, Math.round(event.getAmount()));
            net.minecraft.world.entity.EquipmentSlot[] armorSlots = {
                    net.minecraft.world.entity.EquipmentSlot.HEAD,
                    net.minecraft.world.entity.EquipmentSlot.CHEST,
                    net.minecraft.world.entity.EquipmentSlot.LEGS,
                    net.minecraft.world.entity.EquipmentSlot.FEET
            };

            for (net.minecraft.world.entity.EquipmentSlot slot : armorSlots) {
                net.minecraft.world.item.ItemStack armorPiece = player.m_6844_(slot);
                // Empty slots and items that report no durability are skipped. The callback passed
                // along receives the player and the slot the piece came from.
                if (!armorPiece.m_41619_() && armorPiece.m_41763_()) {
                    armorPiece.m_41622_(durabilityDamage, player, p -> p.m_21166_(slot));
                }
            }
        }
    }
}
