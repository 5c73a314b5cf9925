/*
 * Defines an item with a custom client renderer whose right-click runs HealOnKeyPressedProcedure
 * with the world and the player. Unlike the sibling items it hands over no stack reference. A
 * static handler on the client-extensions event attaches the renderer to the registered MEDK item.
 * The re-equip override limits the hand animation to real slot changes.
 */
package net.mcreator.playerhealth.item;

import net.mcreator.playerhealth.client.renderer.item.MedkItemRenderer;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.mcreator.playerhealth.procedures.HealOnKeyPressedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber
public class MedkItem extends Item {
	public MedkItem() {
		super(new Item.Properties());
	}

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			// Null until the first getCustomRenderer call, then reused for every later render of
			// this item.
			private MedkItemRenderer rendererInstance;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// Built on demand from the client's block-entity dispatcher and entity model set,
				// so creation waits until the item is first drawn.
				if (this.rendererInstance == null)
					this.rendererInstance = new MedkItemRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
				return this.rendererInstance;
			}
		}, PlayerhealthModItems.MEDK.get());
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		// Receives no stack, so any change to the held item has to come from the procedure's own
		// access to the player. The base result is returned as is.
		HealOnKeyPressedProcedure.execute(world, entity);
		return ar;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Example: a count change in the same slot gives slotChanged false and so no animation.
		// Moving to another slot holding an unequal stack gives true.
		return slotChanged && !oldStack.equals(newStack);
	}
}
