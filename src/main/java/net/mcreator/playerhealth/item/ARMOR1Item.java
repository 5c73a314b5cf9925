/*
 * Defines an item with a custom client renderer that, on right-click, passes the world, the player
 * and the held stack to ARMOR1RightclickedProcedure. A static handler on the client-extensions
 * event ties the renderer to the registered ARMOR_1 item. The re-equip override stops the hand
 * animation from replaying while the same slot stays selected.
 */
package net.mcreator.playerhealth.item;

import net.mcreator.playerhealth.client.renderer.item.ARMOR1ItemRenderer;
import net.mcreator.playerhealth.init.PlayerhealthModItems;
import net.mcreator.playerhealth.procedures.ARMOR1RightclickedProcedure;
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
public class ARMOR1Item extends Item {
	public ARMOR1Item() {
		super(new Item.Properties());
	}

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		// The renderer is built on the first getCustomRenderer call and cached in this extension
		// object, so one instance serves every later render.
		event.registerItem(new IClientItemExtensions() {
			private ARMOR1ItemRenderer rendererInstance;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (this.rendererInstance == null)
					this.rendererInstance = new ARMOR1ItemRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
				return this.rendererInstance;
			}
		}, PlayerhealthModItems.ARMOR_1.get());
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		// The base result is returned unchanged, so whatever the procedure does never alters the
		// interaction outcome.
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		ARMOR1RightclickedProcedure.execute(world, entity, ar.getObject());
		return ar;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Example: when slotChanged is false the result is false whatever the stacks hold.
		// Switching slots to a stack not equal to the old one gives true.
		return slotChanged && !oldStack.equals(newStack);
	}
}
