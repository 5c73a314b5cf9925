// Stand-in for the game (Minecraft 1.21.1/1.20.1): a particle to send, with its options. Not the real class.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
