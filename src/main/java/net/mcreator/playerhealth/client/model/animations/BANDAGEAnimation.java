package net.mcreator.playerhealth.client.model.animations;

import net.minecraft.client.animation.AnimationDefinition;

import static net.mcreator.playerhealth.client.model.PlaceholderArmsModel.raiseRightArm;

/**
 * Field dressing clips for ModelBANDAGE2: use lasts the self treatment (5 s) and revive the
 * revive of a friend (5.5 s); placeholders.
 */
public class BANDAGEAnimation {
	/**
	 * Lengths are in seconds. FIelddressingItemRenderer stops each state once it has accumulated
	 * this much time.
	 */
	public static final AnimationDefinition use = raiseRightArm(5.0F);
	public static final AnimationDefinition revive = raiseRightArm(5.5F);
}
