// Stand-in for the game (Minecraft): a particle kind without options, which is its own options. Not the real class.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	/**
	 * The flag is ignored here; the game keeps it.
	 */
	public SimpleParticleType(boolean overrideLimiter) {
	}

	@Override public SimpleParticleType getType() { return this; }
}
