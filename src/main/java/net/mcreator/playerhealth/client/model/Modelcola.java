/*
 * Cola can shape: the two arm bones with an upright 3×5×3 box named can under the right arm.
 */
package net.mcreator.playerhealth.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Blank placeholder model of the cola can.
 */
public class Modelcola extends PlaceholderArmsModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("playerhealth", "modelcola"), "main");

	public Modelcola(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// -1.5 plus half of 3 is 0, so the can is centred on the right arm bone's x axis, from y 8
		// to 13.
		return createArmsLayer("can", -1.5F, 8.0F, -5.0F, 3.0F, 5.0F, 3.0F);
	}
}
