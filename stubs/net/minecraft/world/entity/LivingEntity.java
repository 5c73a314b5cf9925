// Stand-in for the game (Minecraft): health, attributes, equipment, head and body yaw (yBodyRot == f_20883_), and the damage order of both loaders. Not the real class.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
	/** Body yaw under its two names; syncBodyRot() makes them equal again, whichever was written. */
	public float yBodyRot, f_20883_;
	private float bodyRotShadow;
	private float yHeadRot;
	private float health;
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

	protected LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
		for (Attribute a : new Attribute[] { Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.JUMP_STRENGTH })
			attributes.put(a, new AttributeInstance(a));
		health = getMaxHealth();
	}

	@Nullable public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
	public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
	/**
	 * Posts no heal event, unlike both loaders, whose handlers may change or cancel the amount.
	 */
	public void heal(float amount) {
		if (getHealth() > 0)
			setHealth(getHealth() + amount);
	}

	public boolean isDeadOrDying() { return getHealth() <= 0; }
	@Override public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }

	/**
	 * NeoForge LivingIncomingDamageEvent (cancellable, amount settable), Forge LivingAttackEvent, Forge LivingDamageEvent
	 * (amount settable), health falls, NeoForge LivingDamageEvent.Post; at zero health LivingDeathEvent, and an uncancelled
	 * death leaves the entity dead (health 0) until respawn. Client-side, dead or removed entities take no damage.
	 */
	public boolean hurt(DamageSource source, float amount) {
		if (level().isClientSide() || !isAlive())
			return false;
		LivingIncomingDamageEvent incoming = NeoForge.post(new LivingIncomingDamageEvent(this, source, amount), this);
		if (incoming.isCanceled())
			return false;
		amount = incoming.getAmount();
		NeoForge.post(new LivingAttackEvent(this, source, amount), this);
		float dealt = NeoForge.post(new net.minecraftforge.event.entity.living.LivingDamageEvent(this, source, amount), this).getAmount();
		// Health falls by the full amount; armour, absorption and the hurt cooldown that the game
		// applies are skipped.
		if (dealt != 0)
			setHealth(getHealth() - dealt);
		NeoForge.post(new LivingDamageEvent.Post(this, source, dealt), this);
		if (isDeadOrDying())
			NeoForge.post(new LivingDeathEvent(this, source), this);
		return true;
	}

	public float getYHeadRot() { return yHeadRot; }
	public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
	public void setYBodyRot(float yBodyRot) { this.yBodyRot = this.f_20883_ = this.bodyRotShadow = yBodyRot; }
	public void syncBodyRot() {
		if (yBodyRot != bodyRotShadow)
			f_20883_ = yBodyRot;
		else
			yBodyRot = f_20883_;
		bodyRotShadow = yBodyRot;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public ItemStack m_6844_(EquipmentSlot slot) { return getItemBySlot(slot); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

	/** broadcastBreakEvent: clients would show the item breaking; the stand-in draws nothing. */
	public void m_21166_(EquipmentSlot slot) {
	}
}
