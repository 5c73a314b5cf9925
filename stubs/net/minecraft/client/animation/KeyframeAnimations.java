// Stand-in for the game's client (Minecraft 1.21.1): keyframe values and applying a clip to a model's named parts. Not the real class.
package net.minecraft.client.animation;

import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public class KeyframeAnimations {
	/** Adds the clip's values at the given time (ms; wrapped if looping) to the parts named in it. */
	public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long millis) {
		float seconds = millis / 1000f;
		if (definition.looping() && definition.lengthInSeconds() > 0) seconds %= definition.lengthInSeconds();
		float time = seconds;
		definition.boneAnimations().forEach((bone, channels) -> model.getAnyDescendantWithName(bone)
				.ifPresent(part -> channels.forEach(channel -> channel.target().apply(part, channel.valueAt(time)))));
	}

	/** Position in pixels. */
	public static Vector3f posVec(float x, float y, float z) {
		// Keeps y as given, unlike the game, which negates it.
		return new Vector3f(x, y, z);
	}

	/** Rotation given in degrees, kept in radians. */
	public static Vector3f degreeVec(float x, float y, float z) {
		return new Vector3f(x, y, z).mul((float) (Math.PI / 180));
	}

	/** Scale factors, kept as the offset from 1 that is added to the part's scale. */
	public static Vector3f scaleVec(float x, float y, float z) {
		return new Vector3f(x - 1, y - 1, z - 1);
	}
}
