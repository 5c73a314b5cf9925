package net.mcreator.playerhealth.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Shape shared by the blank placeholder item models: the player's arm bones left_arm and
 * right_arm, with the item held under the right arm, which the clips move.
 */
public abstract class PlaceholderArmsModel extends EntityModel<Entity> {
	public final ModelPart left_arm;
	public final ModelPart right_arm;

	/**
	 * Both children must exist in the baked root, because getChild throws on an absent name;
	 * createArmsLayer always adds both.
	 */
	protected PlaceholderArmsModel(ModelPart root) {
		this.left_arm = root.getChild("left_arm");
		this.right_arm = root.getChild("right_arm");
	}

	/**
	 * The two arm bones and, under the right one, a single box named after the item.
	 */
	protected static LayerDefinition createArmsLayer(String item, float x, float y, float z, float width, float height, float depth) {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The arm bones hold no cubes of their own. They only carry pivots 12 units apart, at x 6
		// and -6, both at y 20 and z 4.
		partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create(), PartPose.offset(6.0F, 20.0F, 4.0F));
		PartDefinition right_arm = partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create(), PartPose.offset(-6.0F, 20.0F, 4.0F));
		// The item box is a child of right_arm, so a clip that rotates that bone carries the item
		// with it. Reusing a name replaces the earlier child.
		right_arm.addOrReplaceChild(item, CubeListBuilder.create().addBox(x, y, z, width, height, depth), PartPose.ZERO);
		// The texture is 32 x 32. No texOffs is set, so the box's UVs start at 0, 0.
		return LayerDefinition.create(meshdefinition, 32, 32);
	}

	/**
	 * The placeholder clip of every item: the right arm raised, lifted further halfway and lowered
	 * back, not looping.
	 */
	public static AnimationDefinition raiseRightArm(float length) {
		// Keyframes sit at 0, length / 2 and length. With length 1.0 the arm goes from -20° to
		// -50° at 0.5 s and back to -20° at 1.0 s. A zero length puts all three keyframes at time
		// 0.
		return AnimationDefinition.Builder.withLength(length)
				.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
						new Keyframe(0.0F, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F)),
						new Keyframe(length / 2, KeyframeAnimations.degreeVec(-50.0F, 0.0F, 0.0F)),
						new Keyframe(length, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F))))
				.build();
	}

	/**
	 * Left empty, so the only poses come from the keyframe clips that the renderers apply.
	 */
	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay) {
		// Only the two arm bones are rendered here. The item box is drawn as the child of
		// right_arm.
		left_arm.render(poseStack, vertexConsumer, packedLight, packedOverlay);
		right_arm.render(poseStack, vertexConsumer, packedLight, packedOverlay);
	}
}
