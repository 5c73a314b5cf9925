/*
 * Defines an item drawn by a custom client renderer that, on right-click, passes the player and
 * the held stack to FIelddressingRightclickedProcedure, with no world argument. Renderer binding
 * happens in a static handler on the client-extensions event for the F_IELDDRESSING item. The
 * re-equip override suppresses the hand animation unless the selected slot changes.
 */
package net.mcreator.playerhealth.item;

import net.mcreator.playerhealth.client.renderer.item.FIelddressingItemRenderer;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.mcreator.playerhealth.procedures.FIelddressingRightclickedProcedure;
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
public class FIelddressingItem extends Item {
	public FIelddressingItem() {
		super(new Item.Properties());
	}

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			// Cached per extension object and null until the first render request.
			private FIelddressingItemRenderer rendererInstance;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// Lazy construction keeps renderer creation out of the registration event and
				// reuses one instance afterwards.
				if (this.rendererInstance == null)
					this.rendererInstance = new FIelddressingItemRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
				return this.rendererInstance;
			}
		}, PlayerhealthModItems.F_IELDDRESSING.get());
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		// Runs the base use first and takes its held stack for the procedure. The result goes back
		// untouched, so the procedure cannot change whether the interaction passes.
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		FIelddressingRightclickedProcedure.execute(entity, ar.getObject());
		return ar;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Same rule as the other items: staying in one slot gives false even if the stack's count
		// or data changes. Only a slot switch to an unequal stack animates.
		return slotChanged && !oldStack.equals(newStack);
	}
}
