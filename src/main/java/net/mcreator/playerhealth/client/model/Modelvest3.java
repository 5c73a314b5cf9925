/*
 * Second vest shape, built with the same 8×10×2 box at the same corner as Modelvest, so the two
 * meshes are identical.
 */
package net.mcreator.playerhealth.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Blank placeholder model of the second vest.
 */
public class Modelvest3 extends PlaceholderArmsModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("playerhealth", "modelvest_3"), "main");

	/**
	 * root must have left_arm and right_arm children for the super constructor.
	 */
	public Modelvest3(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createArmsLayer("vest", -4.0F, 8.0F, -7.0F, 8.0F, 10.0F, 2.0F);
	}
}
