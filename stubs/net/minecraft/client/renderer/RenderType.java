// Stand-in for the game's client (Minecraft 1.21.1): how geometry is drawn: a kind and its texture. Not the real class.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
	public static RenderType entityCutoutNoCull(ResourceLocation texture) {
		return new RenderType("entity_cutout_no_cull", texture);
	}

	public static RenderType entityTranslucent(ResourceLocation texture) {
		return new RenderType("entity_translucent", texture);
	}

	/** The enchantment glint drawn over a foil item. */
	public static RenderType glint() {
		return new RenderType("glint", null);
	}
}
