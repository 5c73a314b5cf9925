// Stand-in for the game's client (Minecraft 1.21.1): one channel of a clip: what it moves and its keyframes, linearly interpolated. Not the real class.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

/**
 * Interpolation is always linear here; the game's channels also offer Catmull-Rom.
 */
public record AnimationChannel(Target target, Keyframe... keyframes) {
	public interface Target {
		void apply(ModelPart part, Vector3f value);
	}

	public static class Targets {
		public static final Target POSITION = ModelPart::offsetPos;
		public static final Target ROTATION = ModelPart::offsetRotation;
		public static final Target SCALE = ModelPart::offsetScale;
	}

	/** The value at a time in seconds: held before the first and after the last keyframe, linear between. */
	public Vector3f valueAt(float seconds) {
		int i = 0;
		while (i < keyframes.length - 1 && keyframes[i + 1].timestamp() <= seconds) i++;
		Keyframe a = keyframes[i];
		if (i == keyframes.length - 1 || seconds <= a.timestamp()) return new Vector3f(a.target());
		Keyframe b = keyframes[i + 1];
		return new Vector3f(a.target()).lerp(b.target(), (seconds - a.timestamp()) / (b.timestamp() - a.timestamp()));
	}
}
