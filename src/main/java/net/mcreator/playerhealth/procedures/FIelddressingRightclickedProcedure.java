/*
 * Handles using a field dressing item on the server, either on the user or, while sneaking, on the
 * nearest fallen player within two blocks. Each treatment is a countdown that reschedules itself
 * one tick later through the mod's server work queue and rechecks its cancel conditions every
 * tick. Progress lives in persistent data, with selfDressingTimer and fieldDressingTimer on the
 * user and beingHealedLock on the patient, while animation values go into the item's custom data.
 * A finished self-treatment heals six health; a finished revive clears the patient's fallen state,
 * unfreezes them and raises health to at least six.
 */
package net.mcreator.playerhealth.procedures;

import net.mcreator.playerhealth.PlayerDeathHandler;
import net.mcreator.playerhealth.PlayerhealthMod;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class FIelddressingRightclickedProcedure {
	/**
	 * Maximum distance in blocks between medic and patient, checked when picking a target and
	 * again on every tick.
	 */
	private static final double HELP_RANGE = 2.0;
	/**
	 * Tick counts for each countdown; at 20 ticks per second, 110 shows as 5.5 sec and 100 as 5.0
	 * sec at the start.
	 */
	private static final int HELP_DURATION = 110;
	private static final int SELF_DURATION = 100;

	/**
	 * Takes no arguments and does nothing.
	 */
	public static void execute() {
	}

	/**
	 * Uses the entity's own level; a null entity does nothing.
	 */
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		execute(entity.level(), entity, itemstack);
	}

	/**
	 * Returns on the client, on any null, on a stack that is not the field dressing, and for a
	 * user who is fallen or dead. Sneaking at the moment of use chooses helping a friend;
	 * otherwise the user treats themself.
	 */
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null || world == null || itemstack == null)
			return;
		if (world.isClientSide())
			return;
		if (itemstack.isEmpty() || itemstack.getItem() != PlayerhealthModItems.F_IELDDRESSING.get())
			return;
		if (entity.getPersistentData().getBoolean("fallan"))
			return;
		if (!entity.isAlive())
			return;

		if (entity.isShiftKeyDown()) {
			tryHelpFriend(world, entity, itemstack);
		} else {
			tryHealSelf(world, entity, itemstack);
		}
	}

	/* =====================================================
	 * SELF HEAL LOGIC
	 * ===================================================== */

	private static void tryHealSelf(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// Either running countdown blocks a new one, so a user cannot run both treatments at once
		// or restart one midway.
		if (entity.getPersistentData().getInt("selfDressingTimer") > 0)
			return;
		if (entity.getPersistentData().getInt("fieldDressingTimer") > 0)
			return;

		// Self-treatment writes animState 0, a revive writes 1; oldAnimState gets 10000, and
		// stopItemAnimation sets both back to 0.
		CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
			tag.putInt("oldAnimState", 10000);
			tag.putInt("animState", 0);
		});
		if (entity instanceof LivingEntity _living) {
			// Puts the used stack into the main hand, which is where each tick looks for it.
			_living.setItemInHand(InteractionHand.MAIN_HAND, itemstack);
		}
		runSelfHealTick(world, entity, SELF_DURATION, itemstack);
	}

	/**
	 * Called first with 100 and then once per tick down to 0, 101 calls in all; any failed check
	 * ends the chain by not rescheduling.
	 */
	private static void runSelfHealTick(LevelAccessor world, Entity entity, int ticksLeft, ItemStack itemstack) {
		if (entity == null || !entity.isAlive())
			return;
		ItemStack currentItem = entity instanceof LivingEntity _livEnt
				? _livEnt.getMainHandItem()
				: ItemStack.EMPTY;
		// On an item switch, the originally used stack gets its animation reset, since the hand no
		// longer holds it.
		if (currentItem.isEmpty() || currentItem.getItem() != PlayerhealthModItems.F_IELDDRESSING.get()) {
			resetSelfHealData(entity, itemstack);
			if (entity instanceof Player _player) {
				_player.displayClientMessage(
						Component.literal("§c§l[!] Self-treatment canceled: item changed!"), true);
			}
			return;
		}
		if (entity.getPersistentData().getBoolean("fallan")) {
			resetSelfHealData(entity, currentItem);
			return;
		}
		// Damage ends the treatment: HitsProcedure clears the running timer.
		if (ticksLeft < SELF_DURATION && entity.getPersistentData().getInt("selfDressingTimer") == 0) {
			resetSelfHealData(entity, currentItem);
			return;
		}
		// Sneaking cancels self-treatment.
		if (entity.isShiftKeyDown()) {
			resetSelfHealData(entity, currentItem);
			if (entity instanceof Player _player) {
				_player.displayClientMessage(
						Component.literal("§c§l[!] Self-treatment canceled!"), true);
			}
			return;
		}

		// The timer written below is what the cleared-timer check reads on the next call; the
		// first call, at ticksLeft 100, comes before any write, which is why that check needs
		// ticksLeft below SELF_DURATION.
		double secondsLeft = ticksLeft / 20.0;
		entity.getPersistentData().putInt("selfDressingTimer", ticksLeft);

		if (ticksLeft > 0) {
			if (entity instanceof Player _player) {
				String message = String.format(
						"§e§lApplying Field Dressing on yourself... Remaining: §c§l%.1f §e§lsec",
						secondsLeft);
				_player.displayClientMessage(Component.literal(message), true);
			}
			// Passes the original stack on; each tick rereads the hand for the stack it checks.
			PlayerhealthMod.queueServerWork(1, () -> runSelfHealTick(world, entity, ticksLeft - 1, itemstack));
		} else {
			// At zero the timer clears first, then the user heals 6 health, three hearts.
			entity.getPersistentData().putInt("selfDressingTimer", 0);
			if (entity instanceof LivingEntity _living) {
				_living.heal(6);
			}
			// Creative players keep the dressing.
			if (entity instanceof Player _player && !_player.getAbilities().instabuild) {
				currentItem.shrink(1);
			}
			// A stack used up by shrink is cleared from the main hand; otherwise its animation
			// data is reset in place.
			if (!currentItem.isEmpty() && currentItem.getCount() > 0) {
				stopItemAnimation(entity, currentItem);
			} else if (entity instanceof LivingEntity _living) {
				_living.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
			}
			if (entity instanceof Player _player) {
				_player.displayClientMessage(Component.literal("§a§l[✔] You treated your own wounds!"), true);
			}
		}
	}

	/**
	 * Clearing the timer allows new use; the given stack's animation is reset too.
	 */
	private static void resetSelfHealData(Entity entity, ItemStack item) {
		entity.getPersistentData().putInt("selfDressingTimer", 0);
		if (item != null && !item.isEmpty()) {
			stopItemAnimation(entity, item);
		}
	}

	/* =====================================================
	 * FRIEND HEAL LOGIC
	 * ===================================================== */

	private static void tryHelpFriend(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// The same two timers on the medic gate helping a friend.
		if (entity.getPersistentData().getInt("selfDressingTimer") > 0)
			return;
		if (entity.getPersistentData().getInt("fieldDressingTimer") > 0)
			return;

		Player targetToHeal = null;
		// Starting the best distance at HELP_RANGE and comparing with <= accepts a player exactly
		// 2.0 blocks away, and on equal distance the later player in the list wins; candidates at
		// 1.5 and 1.8 give the one at 1.5.
		double closestDistance = HELP_RANGE;

		for (Player otherPlayer : world.players()) {
			if (otherPlayer == entity)
				continue;
			if (!otherPlayer.getPersistentData().getBoolean("fallan"))
				continue;
			// A patient already being revived is skipped while their lock is above zero.
			if (otherPlayer.getPersistentData().getInt("beingHealedLock") > 0)
				continue;

			double distance = entity.distanceTo(otherPlayer);
			if (distance <= closestDistance) {
				closestDistance = distance;
				targetToHeal = otherPlayer;
			}
		}

		if (targetToHeal == null) {
			if (entity instanceof Player _player) {
				_player.displayClientMessage(
						Component.literal("§c§l[!] No fallen friend nearby to heal!"), true);
			}
			return;
		}

		// Locking the patient before the first tick makes another medic's search skip them from
		// now on.
		targetToHeal.getPersistentData().putInt("beingHealedLock", HELP_DURATION);
		CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
			tag.putInt("oldAnimState", 10000);
			tag.putInt("animState", 1);
		});
		if (entity instanceof LivingEntity _living) {
			_living.setItemInHand(InteractionHand.MAIN_HAND, itemstack);
		}
		runHelpFriendTick(world, entity, targetToHeal, HELP_DURATION, itemstack);
	}

	/**
	 * Runs 111 times, from 110 down to 0; unlike self-treatment, the medic must keep sneaking and
	 * stay within range of a patient who is still fallen and alive.
	 */
	private static void runHelpFriendTick(LevelAccessor world, Entity entity, Player lockedTarget, int ticksLeft, ItemStack itemstack) {
		// A dead or missing medic releases the patient's lock so others can help.
		if (entity == null || !entity.isAlive()) {
			if (lockedTarget != null) {
				lockedTarget.getPersistentData().putInt("beingHealedLock", 0);
			}
			return;
		}

		ItemStack currentItem = entity instanceof LivingEntity _livEnt
				? _livEnt.getMainHandItem()
				: ItemStack.EMPTY;
		if (currentItem.isEmpty() || currentItem.getItem() != PlayerhealthModItems.F_IELDDRESSING.get()) {
			resetHelpFriendData(entity, itemstack, lockedTarget);
			if (entity instanceof Player _player) {
				_player.displayClientMessage(
						Component.literal("§c§l[!] Healing canceled because you switched items!"), true);
			}
			return;
		}
		// Releasing sneak stops the revive.
		if (!entity.isShiftKeyDown()) {
			resetHelpFriendData(entity, currentItem, lockedTarget);
			if (entity instanceof Player _player) {
				_player.displayClientMessage(
						Component.literal("§c§l[!] Healing canceled because you stood up!"), true);
			}
			return;
		}
		if (lockedTarget == null || !lockedTarget.isAlive() || !lockedTarget.getPersistentData().getBoolean("fallan")
				|| entity.distanceTo(lockedTarget) > HELP_RANGE) {
			resetHelpFriendData(entity, currentItem, lockedTarget);
			if (entity instanceof Player _player) {
				_player.displayClientMessage(
						Component.literal(
								"§c§l[!] Healing canceled: Target is too far away or already recovered!"),
						true);
			}
			return;
		}

		double secondsLeft = ticksLeft / 20.0;
		String medicName = entity.getName().getString();
		// Refreshed every tick; while above zero it blocks any new treatment by this medic.
		entity.getPersistentData().putInt("fieldDressingTimer", ticksLeft);

		// The lock outlasts the remaining time by 5 ticks
		lockedTarget.getPersistentData().putInt("beingHealedLock", ticksLeft + 5);

		if (ticksLeft > 0) {
			if (entity instanceof Player _player) {
				String message = String.format(
						"§e§lApplying Dressing... Remaining: §c§l%.1f §e§lsec (Keep Sneaking)", secondsLeft);
				_player.displayClientMessage(Component.literal(message), true);
			}
			// The patient sees the same countdown with the medic's name.
			lockedTarget.displayClientMessage(Component.literal(
					"§e§l" + medicName + " is applying Field Dressing... Remaining: §c§l"
							+ String.format("%.1f", secondsLeft) + " §e§lsec"),
					true);
			PlayerhealthMod.queueServerWork(1,
					() -> runHelpFriendTick(world, entity, lockedTarget, ticksLeft - 1, itemstack));
		} else {
			// Completion clears both timers, lifts the fallen flag and deathPrevented, unfreezes
			// the patient and sets health to at least 6: a patient at 2 goes to 6, one at 10 keeps
			// 10.
			entity.getPersistentData().putInt("fieldDressingTimer", 0);
			lockedTarget.getPersistentData().putInt("beingHealedLock", 0);
			lockedTarget.getPersistentData().putBoolean("fallan", false);
			lockedTarget.getPersistentData().putBoolean("deathPrevented", false);
			PlayerDeathHandler.setPlayerFrozen(lockedTarget, false);
			lockedTarget.setHealth(Math.max(lockedTarget.getHealth(), 6));
			if (entity instanceof Player _player && !_player.getAbilities().instabuild) {
				currentItem.shrink(1);
			}
			if (!currentItem.isEmpty() && currentItem.getCount() > 0) {
				stopItemAnimation(entity, currentItem);
			} else if (entity instanceof LivingEntity _living) {
				_living.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
			}
			if (entity instanceof Player _player) {
				_player.displayClientMessage(
						Component.literal("§a§l[✔] Field Dressing applied successfully to your friend!"),
						true);
			}
			lockedTarget.displayClientMessage(
					Component.literal("§a§l[✔] You have been revived by " + medicName + "!"), true);
		}
	}

	/**
	 * Releases both sides, so the medic may start again and other medics may pick the patient.
	 */
	private static void resetHelpFriendData(Entity entity, ItemStack item, Player lockedTarget) {
		entity.getPersistentData().putInt("fieldDressingTimer", 0);
		if (lockedTarget != null) {
			lockedTarget.getPersistentData().putInt("beingHealedLock", 0);
		}
		if (item != null && !item.isEmpty()) {
			stopItemAnimation(entity, item);
		}
	}

	/**
	 * Resets the animation data on the given stack whether or not it is still held.
	 */
	private static void stopItemAnimation(Entity entity, ItemStack item) {
		if (item == null || item.isEmpty())
			return;
		CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> {
			tag.putInt("animState", 0);
			tag.putInt("oldAnimState", 0);
		});
		// Put back only while still held; a stack switched away from stays where it is.
		if (entity instanceof LivingEntity _living && _living.getMainHandItem() == item) {
			_living.setItemInHand(InteractionHand.MAIN_HAND, item);
		}
	}

	/**
	 * A joining player has no countdown running, so timers and a revive lock kept in the save from
	 * a treatment cut off by leaving would block every later use.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		event.getEntity().getPersistentData().putInt("selfDressingTimer", 0);
		event.getEntity().getPersistentData().putInt("fieldDressingTimer", 0);
		event.getEntity().getPersistentData().putInt("beingHealedLock", 0);
	}
}
