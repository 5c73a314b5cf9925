/*
 * Defines an item with a custom client renderer whose right-click passes only the held stack to
 * SryingRightclickedProcedure, without world or player. A static handler on the client-extensions
 * event attaches the lazily built renderer to the registered SRYING item. The re-equip override
 * replays the hand animation only on a slot change to an unequal stack.
 */
package net.mcreator.playerhealth.item;

import net.mcreator.playerhealth.client.renderer.item.SryingItemRenderer;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.mcreator.playerhealth.procedures.SryingRightclickedProcedure;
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
public class SryingItem extends Item {
	public SryingItem() {
		super(new Item.Properties());
	}

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			// Holds the single renderer for this extension, created on first request.
			private SryingItemRenderer rendererInstance;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// Deferring construction to the first render keeps it out of registration and
				// avoids rebuilding the renderer on each call.
				if (this.rendererInstance == null)
					this.rendererInstance = new SryingItemRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
				return this.rendererInstance;
			}
		}, PlayerhealthModItems.SRYING.get());
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		// The procedure sees only the stack taken from the base result, and that result is
		// returned unchanged whatever the procedure does.
		SryingRightclickedProcedure.execute(ar.getObject());
		return ar;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Both conditions must hold: with slotChanged false the answer is false, and with equal
		// stacks it is also false.
		return slotChanged && !oldStack.equals(newStack);
	}
}
