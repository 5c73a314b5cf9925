package net.mcreator.playerhealth.client.model.animations;

import net.minecraft.client.animation.AnimationDefinition;

import static net.mcreator.playerhealth.client.model.PlaceholderArmsModel.raiseRightArm;

/**
 * Medkit clips for Modelmedtry4: take is short and ravive2 lasts the medkit's heal of a
 * friend (4.9 s); placeholders.
 */
public class medtry4Animation {
	/**
	 * Lengths are in seconds. MedkItemRenderer stops each state once its accumulated time reaches
	 * this.
	 */
	public static final AnimationDefinition take = raiseRightArm(1.0F);
	public static final AnimationDefinition ravive2 = raiseRightArm(4.9F);
}
