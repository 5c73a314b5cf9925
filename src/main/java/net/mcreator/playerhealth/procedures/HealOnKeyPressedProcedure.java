package net.mcreator.playerhealth.procedures;

import net.mcreator.playerhealth.PlayerDeathHandler;
import net.mcreator.playerhealth.PlayerhealthMod;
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

/**
 * Healing is driven by a one-tick countdown stored in the medic's "healTimer" persistent value; a
 * non-zero timer blocks a second start, and every cancel path resets it to 0.
 */
@EventBusSubscriber
public class HealOnKeyPressedProcedure {

	/**
	 * Když se hráč krčí s lékárničkou v ruce a stiskne klíč, zahájí se animace.
	 * Pokud se postaví, přepne item nebo se cíl vzdálí dřív, než timer doběhne na 0 => timer i animace jsou RESETNUTY.
	 * Pokud se krčí celou dobu => cíl dostane plné zdraví a spotřebuje se 1 lékárnička.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;

		// Na začátku kliknutí nastavíme animaci (jen jednou)
		{
			if ((entity.isShiftKeyDown())) {
				ItemStack currentItem = ItemStack.EMPTY;
				if (entity instanceof LivingEntity living) {
					currentItem = living.getMainHandItem();
				}
				// The medkit is recognised by the item's string form containing "medk", so any
				// item whose name contains that text also qualifies here and keeps a running heal
				// alive.
				if (!currentItem.isEmpty() && (currentItem.getItem().toString()).contains("medk")) {
					// Kontrola, zda je někdo fallen v dosahu 2 bloků
					boolean isFallenFriendNear = false;
					for (Player other : world.players()) {
						// Only a quick presence check within 2 blocks; the actual target is chosen
						// again on every tick, so it can change mid-heal.
						if (other != entity && other.getPersistentData().getBoolean("fallan") && entity.distanceTo(other) <= 2.0) {
							isFallenFriendNear = true;
							break;
						}
					}
					// Pokud NENÍ nikdo fallen, neprobíhá nic
					if (!isFallenFriendNear) {
						return;
					}

					// Pokud je timer aj nastavován -> ignorovat
					if (entity.getPersistentData().getInt("healTimer") > 0) {
						return;
					}

					// Nastavení animace na pole (DataComponents.CUSTOM_DATA):
					CustomData.update(DataComponents.CUSTOM_DATA, currentItem, tag -> {
						// The large "oldAnimState" differs from any real state, so the animation
						// is seen as changed and the healing pose starts.
						tag.putInt("oldAnimState", 10000);
						tag.putInt("animState", 1);  // 1 = Healing
					});
					// explicitně vrátíme do ruky
					if (entity instanceof LivingEntity _living) {
						_living.setItemInHand(InteractionHand.MAIN_HAND, currentItem);
					}

					entity.setShiftKeyDown(true);
					// 98 ticks at 20 per second gives about 4.9 seconds; the chain runs ticks 98
					// down to 0, i.e. 99 calls.
					runHealingTick(world, entity, 98, currentItem);
				}
			}
		}
	}

	/**
	 * Opakovaně plánovaná funkce pro odpočítávání.
	 * Udržujeme v proměnné ticksLeft zbývajících tiků (20 tiků = 1 sec).
	 */
	private static void runHealingTick(LevelAccessor world, Entity entity, int ticksLeft, ItemStack medkit) {
		if (entity == null || !entity.isAlive())
			return;

		ItemStack currentItem = ItemStack.EMPTY;
		if (entity instanceof LivingEntity living) {
			currentItem = living.getMainHandItem();
		}

		// Pokud se v průběhu prostě přepnul item => zruš
		if (currentItem.isEmpty() || !(currentItem.getItem().toString()).contains("medk")) {
			resetHealingData(entity, medkit);
			if (entity instanceof Player player) {
				player.displayClientMessage(Component.literal("§c§l[!] Healing canceled because you switched items!"), true);
			}
			return;
		}

		// Pokud se postavil (přestal se krčit) => zruš
		if (!entity.isShiftKeyDown()) {
			resetHealingData(entity, currentItem);
			if (entity instanceof Player player) {
				player.displayClientMessage(Component.literal("§c§l[!] Healing canceled because you stood up!"), true);
			}
			return;
		}

		// 1) Hledání nejbližšího "fallen" hráče v dosahu 2 bloků
		Player targetToHeal = null;           // Sem si přiřadíme konkrétního hráče, kterého léčíme
		// Starting at 2.0 with a "<=" test caps the search at 2 blocks and keeps the nearest
		// fallen player.
		double closestDistance = 2.0;

		for (Player other : world.players()) {
			if (other == entity) {
				continue; // Nelze se léčit sám
			}

			if (!other.getPersistentData().getBoolean("fallan")) {
				continue; // Není sražený
			}

			double distance = entity.distanceTo(other);
			if (distance <= closestDistance) {
				closestDistance = distance;
				targetToHeal = other;
			}
		}

		// 2) Pokud není v dosahu nikdo, léčení se resetuje
		if (targetToHeal == null) {
			resetHealingData(entity, currentItem);

			// Zpráva lékaři
			if (entity instanceof Player player) {
				player.displayClientMessage(Component.literal("§c§l[!] Healing canceled: Target is too far away!"), true);
			}
			return;
		}

		// 3) Cílový hráč je skutečně v dosahu, takže můžeme aktualizovat UI
		double secondsLeft = ticksLeft / 20.0;

		// Jméno lékaře
		String medicName = entity.getName().getString();

		// Zpráva cílovému hráči, že ho léčí
		targetToHeal.displayClientMessage(Component.literal(
				"§e§l" + medicName + " is healing you... Remaining: §c§l" + String.format("%.1f", secondsLeft) + " §e§lsec"),
				true
		);

		// Uložíme do lékaře (entity) si proměnnou healTimer
		entity.getPersistentData().putInt("healTimer", ticksLeft);

		if (ticksLeft > 0) {
			// Pošleme hráči info
			if (entity instanceof Player player) {
				String message = String.format("§e§lHealing... Remaining: §c§l%.1f §e§lsec (Keep Sneaking)", secondsLeft);
				player.displayClientMessage(Component.literal(message), true);
			}

			// Reschedules itself one server tick later with one tick less; the entity reference is
			// held across ticks, so a medic who leaves or dies ends the chain on the next tick.
			PlayerhealthMod.queueServerWork(1, () -> runHealingTick(world, entity, ticksLeft - 1, medkit));
		} else {
			// 4) Konec léčení => dáme plné zdraví ve "targetToHeal" a spotřebujeme lékárničku
			entity.getPersistentData().putInt("healTimer", 0);

			if (targetToHeal != null) {
				// Nastaveno plné zdraví
				targetToHeal.setHealth(targetToHeal.getMaxHealth());

				// Odstraníme fallan a související hodnoty
				targetToHeal.getPersistentData().putBoolean("fallan", false);
				// Both flags are cleared so the target leaves the fallen state; unfreezing follows
				// so the target can move again.
				targetToHeal.getPersistentData().putBoolean("deathPrevented", false);

				PlayerDeathHandler.setPlayerFrozen(targetToHeal, false);

				// Lékař spaluje item
				if (entity instanceof Player player && !player.getAbilities().instabuild) {
					currentItem.shrink(1);
				}

				// When the last medkit is used up the stack becomes empty, so the hand is cleared
				// instead of writing animation data onto an empty stack.
				if (!currentItem.isEmpty() && currentItem.getCount() > 0) {
					stopItemAnimation(entity, currentItem);
				} else {
					if (entity instanceof LivingEntity living) {
						living.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
					}
				}

				// Zpráva lékaři
				if (entity instanceof Player player) {
					player.displayClientMessage(Component.literal("§a§l[✔] Your friend has been successfully healed!"), true);
				}
				// Zpráva cílovému hráči
				targetToHeal.displayClientMessage(Component.literal("§a§l[✔] You have been successfully healed by " + medicName + "!"), true);
			}
		}
	}

	/**
	 * Zruší healovací animaci a timer (hráč se postavil, přepnul item nebo je cíl mimo dosah).
	 */
	private static void resetHealingData(Entity entity, ItemStack item) {
		entity.getPersistentData().putInt("healTimer", 0);
		if (item != null && !item.isEmpty()) {
			stopItemAnimation(entity, item);
		}
	}

	/**
	 * Nastaví animaci animState = 0 v komponentě CUSTOM_DATA,
	 * abychom vrátili item do statického stavu.
	 * Pak item explicitně vrátíme do MAINHAND, pokud ho hráč stále drží.
	 */
	private static void stopItemAnimation(Entity entity, ItemStack item) {
		if (item == null || item.isEmpty())
			return;

		CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> {
			tag.putInt("animState", 0);
			tag.putInt("oldAnimState", 0);
		});

		if (entity instanceof LivingEntity living && living.getMainHandItem() == item) {
			living.setItemInHand(InteractionHand.MAIN_HAND, item);
		}
	}

	/**
	 * A joining player has no countdown running, so a timer kept in the save from a heal cut off by
	 * leaving would block every later heal.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		event.getEntity().getPersistentData().putInt("healTimer", 0);
	}
}
