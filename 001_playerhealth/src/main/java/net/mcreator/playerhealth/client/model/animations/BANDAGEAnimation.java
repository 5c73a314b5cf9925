package net.mcreator.playerhealth.client.model.animations;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Field dressing clips for ModelBANDAGE2: use lasts the self treatment (5 s) and revive the
 * revive of a friend (5.5 s). Placeholders: the right arm raised, lifted further halfway
 * and lowered back, not looping.
 */
public class BANDAGEAnimation {
	public static final AnimationDefinition use = raiseRightArm(5.0F);
	public static final AnimationDefinition revive = raiseRightArm(5.5F);

	private static AnimationDefinition raiseRightArm(float length) {
		return AnimationDefinition.Builder.withLength(length)
				.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
						new Keyframe(0.0F, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F)),
						new Keyframe(length / 2, KeyframeAnimations.degreeVec(-50.0F, 0.0F, 0.0F)),
						new Keyframe(length, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F))))
				.build();
	}
}
