/*
 * Syringe shape: the two arm bones with a thin 1×1×5 box named syringe under the right arm.
 */
package net.mcreator.playerhealth.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Blank placeholder model of the syringe, moved by the sring2Animation clips.
 */
public class Modelsring2 extends PlaceholderArmsModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("playerhealth", "modelsring_2"), "main");

	public Modelsring2(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// The length of 5 runs along z, from -6 to -1; -0.5 plus half of 1 centres it on x.
		return createArmsLayer("syringe", -0.5F, 8.0F, -6.0F, 1.0F, 1.0F, 5.0F);
	}
}
