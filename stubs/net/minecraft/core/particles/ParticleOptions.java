// Stand-in for the game (Minecraft): a particle to send, with its options. Not the real class.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
