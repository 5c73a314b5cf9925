// Stand-in for the game's client (Minecraft 1.21.1): the item renderer: draws a stack through its item's custom renderer
// when the item's model has the parent builtin/entity. Not the real class.
package net.minecraft.client.renderer.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
	/** Stand-in only: the client item extensions registered at client setup. */
	public final Map<Item, IClientItemExtensions> extensions;
	/** Whether each item's model is builtin/entity, read once per item as the game reads its models once. */
	private final Map<Item, Boolean> builtinEntity = new HashMap<>();

	public ItemRenderer(Map<Item, IClientItemExtensions> extensions) {
		this.extensions = extensions;
	}

	/** The buffer of the type; with foil, each draw also goes to the glint buffer. */
	public static VertexConsumer getFoilBufferDirect(MultiBufferSource buffer, RenderType type, boolean isItem, boolean foil) {
		// isItem is ignored here; the game picks the item or entity glint type by it.
		VertexConsumer base = buffer.getBuffer(type);
		if (!foil) return base;
		VertexConsumer glint = buffer.getBuffer(RenderType.glint());
		return (part, centre, light, overlay) -> {
			glint.cube(part, centre, light, overlay);
			base.cube(part, centre, light, overlay);
		};
	}

	/** Renders the stack in the display context through its item's custom renderer when its model is builtin/entity; other stacks draw nothing here. */
	public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer) {
		BlockEntityWithoutLevelRenderer renderer = stack.isEmpty() || !builtinEntity.computeIfAbsent(stack.getItem(), ItemRenderer::builtinEntity) ? null : IClientItemExtensions.of(stack).getCustomRenderer();
		if (renderer != null) renderer.renderByItem(stack, displayContext, poseStack, buffer, light, overlay);
	}

	/** Whether the item's model resource, assets/<namespace>/models/item/<path>.json, has the parent builtin/entity. */
	private static boolean builtinEntity(Item item) {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
		URL model = Thread.currentThread().getContextClassLoader().getResource("assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json");
		if (model == null) return false;
		try (Reader in = new InputStreamReader(model.openStream(), StandardCharsets.UTF_8)) {
			JsonElement parent = JsonParser.parseReader(in).getAsJsonObject().get("parent");
			return parent != null && ResourceLocation.parse(parent.getAsString()).equals(ResourceLocation.withDefaultNamespace("builtin/entity"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
