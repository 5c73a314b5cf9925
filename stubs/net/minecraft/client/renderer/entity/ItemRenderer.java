// Stand-in for the game's client (Minecraft 1.21.1): the item renderer: draws a stack through its item's custom renderer. Not the real class.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
	/** Stand-in only: the client item extensions registered at client setup. */
	public final Map<Item, IClientItemExtensions> extensions;

	public ItemRenderer(Map<Item, IClientItemExtensions> extensions) {
		this.extensions = extensions;
	}

	/** The buffer of the type; with foil, each draw also goes to the glint buffer. */
	public static VertexConsumer getFoilBufferDirect(MultiBufferSource buffer, RenderType type, boolean isItem, boolean foil) {
		VertexConsumer base = buffer.getBuffer(type);
		if (!foil) return base;
		VertexConsumer glint = buffer.getBuffer(RenderType.glint());
		return (part, centre, light, overlay) -> {
			glint.cube(part, centre, light, overlay);
			base.cube(part, centre, light, overlay);
		};
	}

	/** Renders the stack in the display context through its item's custom renderer; other stacks draw nothing here. */
	public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer) {
		BlockEntityWithoutLevelRenderer renderer = stack.isEmpty() ? null : IClientItemExtensions.of(stack).getCustomRenderer();
		if (renderer != null) renderer.renderByItem(stack, displayContext, poseStack, buffer, light, overlay);
	}
}
