// Stand-in for the game (Minecraft): coloured dust, with its colour and scale (scale kept within 0.01..4). Not the real class.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
	private final Vector3f color;
	private final float scale;

	public DustParticleOptions(Vector3f color, float scale) {
		this.color = new Vector3f(color);
		this.scale = Math.max(0.01f, Math.min(4.0f, scale));
	}

	public Vector3f getColor() { return color; }
	public float getScale() { return scale; }
	@Override public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }
	@Override public String toString() { return getType() + " " + color.x + " " + color.y + " " + color.z + " " + scale; }
}
