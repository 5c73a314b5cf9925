package net.mcreator.playerhealth.client.model.animations;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Medkit clips for Modelmedtry4: take is short and ravive2 lasts the medkit's heal of a
 * friend (4.9 s). Placeholders: the right arm raised, lifted further halfway and lowered
 * back, not looping.
 */
public class medtry4Animation {
	public static final AnimationDefinition take = raiseRightArm(1.0F);
	public static final AnimationDefinition ravive2 = raiseRightArm(4.9F);

	private static AnimationDefinition raiseRightArm(float length) {
		return AnimationDefinition.Builder.withLength(length)
				.addAnimation("right_arm", new AnimationChannel(AnimationChannel.Targets.ROTATION,
						new Keyframe(0.0F, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F)),
						new Keyframe(length / 2, KeyframeAnimations.degreeVec(-50.0F, 0.0F, 0.0F)),
						new Keyframe(length, KeyframeAnimations.degreeVec(-20.0F, 0.0F, 0.0F))))
				.build();
	}
}
