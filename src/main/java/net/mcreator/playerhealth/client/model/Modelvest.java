/*
 * Vest shape: the two arm bones with an 8×10×2 box named vest under the right arm.
 */
package net.mcreator.playerhealth.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Blank placeholder model of the vest, moved by the clip of ARMOR1ItemRenderer.
 */
public class Modelvest extends PlaceholderArmsModel {
	/**
	 * ARMOR1ItemRenderer bakes this layer to build both its vest model and its animator.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("playerhealth", "modelvest"), "main");

	public Modelvest(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// -4 plus half of 8 is 0, so the vest is centred on the right arm bone, which sits at (-6,
		// 20, 4) from the root.
		return createArmsLayer("vest", -4.0F, 8.0F, -7.0F, 8.0F, 10.0F, 2.0F);
	}
}
