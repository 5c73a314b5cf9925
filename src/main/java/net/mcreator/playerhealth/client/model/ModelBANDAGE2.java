/*
 * Field dressing shape: the two arm bones with a flat 4×2×4 box named dressing under the right
 * arm.
 */
package net.mcreator.playerhealth.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Blank placeholder model of the field dressing, moved by the BANDAGEAnimation clips.
 */
public class ModelBANDAGE2 extends PlaceholderArmsModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("playerhealth", "modelbandage_2"), "main");

	/**
	 * root must have left_arm and right_arm children, which the super constructor looks up by
	 * name.
	 */
	public ModelBANDAGE2(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// Box corner x of -2 with width 4 centres it on the arm bone's x axis.
		return createArmsLayer("dressing", -2.0F, 9.0F, -6.0F, 4.0F, 2.0F, 4.0F);
	}
}
