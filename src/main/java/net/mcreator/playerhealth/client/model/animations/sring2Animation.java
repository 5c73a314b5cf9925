/*
 * Both syringe clips are the same one-second right-arm raise, starting at -20° and reaching -50°
 * at 0.5 s.
 */
package net.mcreator.playerhealth.client.model.animations;

import net.minecraft.client.animation.AnimationDefinition;

import static net.mcreator.playerhealth.client.model.PlaceholderArmsModel.raiseRightArm;

/**
 * Syringe clips for Modelsring2, one second each; placeholders.
 */
public class sring2Animation {
	public static final AnimationDefinition srinravive1 = raiseRightArm(1.0F);
	public static final AnimationDefinition sringtake2 = raiseRightArm(1.0F);
}
