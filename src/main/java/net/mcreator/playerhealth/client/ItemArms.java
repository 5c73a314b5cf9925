package net.mcreator.playerhealth.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

/**
 * First-person drawing of a held item model together with the player's own arms, which sit at the
 * model's left_arm and right_arm bones (children of the model root).
 */
public class ItemArms {
	public static void renderPartWithArms(HierarchicalModel<?> model, PoseStack poseStack, VertexConsumer vertexConsumer, MultiBufferSource bufferSource, int packedLight, int packedOverlay,
			PlayerModel<?> playerModel, ResourceLocation skinTexture, boolean invisible) {
		ModelPart root = model.root();
		// The item model is drawn with the caller's consumer before the buffer is switched to the
		// skin below.
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay);
		// An invisible player's arms are not drawn.
		if (invisible)
			return;
		// The arms use the player's skin and render type, which need a separate buffer from the
		// item's.
		VertexConsumer skinConsumer = bufferSource.getBuffer(playerModel.renderType(skinTexture));
		renderArm(root, "left_arm", playerModel.leftArm, poseStack, skinConsumer, packedLight, packedOverlay);
		renderArm(root, "right_arm", playerModel.rightArm, poseStack, skinConsumer, packedLight, packedOverlay);
	}

	private static void renderArm(ModelPart root, String bone, ModelPart arm, PoseStack poseStack, VertexConsumer skinConsumer, int packedLight, int packedOverlay) {
		// A model without the bone draws no arm on that side and throws nothing.
		if (!root.hasChild(bone))
			return;
		// The push and pop keep this bone's transform from reaching the other arm or the caller.
		poseStack.pushPose();
		// The root transform is applied first because the arm bones are its children.
		root.translateAndRotate(poseStack);
		root.getChild(bone).translateAndRotate(poseStack);
		// The arm hangs from the bone's origin, so its own pose in the player model is set aside
		// for this draw and put back after.
		PartPose armPose = arm.storePose();
		arm.loadPose(PartPose.ZERO);
		arm.render(poseStack, skinConsumer, packedLight, packedOverlay);
		arm.loadPose(armPose);
		// The arm's pose has already been restored above, so the player model draws normally
		// afterwards.
		poseStack.popPose();
	}
}
