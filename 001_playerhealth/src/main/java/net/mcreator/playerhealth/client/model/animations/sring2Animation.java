package net.mcreator.playerhealth.client.model.animations;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Syringe clips for Modelsring2, one second each. Placeholders: the right arm raised, lifted
 * further halfway and lowered back, not looping.
 */
public class sring2Animation {
	public static final AnimationDefinition srinravive1 = raiseRightArm(1.0F);
	public static final AnimationDefinition sringtake2 = raiseRightArm(1.0F);

	private static AnimationDefinition raiseRightArm(float length) {
		return AnimationDefinition.Builder.withLength(length)
				.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
						new Keyframe(0.0F, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F)),
						new Keyframe(length / 2, KeyframeAnimations.degreeVec(-50.0F, 0.0F, 0.0F)),
						new Keyframe(length, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F))))
				.build();
	}
}
