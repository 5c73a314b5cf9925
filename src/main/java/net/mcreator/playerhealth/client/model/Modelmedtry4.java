/*
 * Medkit shape: the two arm bones with a 6×4×2 box named kit under the right arm.
 */
package net.mcreator.playerhealth.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Blank placeholder model of the medkit, moved by the medtry4Animation clips.
 */
public class Modelmedtry4 extends PlaceholderArmsModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("playerhealth", "modelmedtry_4"), "main");

	public Modelmedtry4(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// -3 plus half the width of 6 is 0, so the kit is centred on the right arm bone's x axis.
		return createArmsLayer("kit", -3.0F, 9.0F, -6.0F, 6.0F, 4.0F, 2.0F);
	}
}
