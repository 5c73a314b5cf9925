// Stand-in for the game (Minecraft): the vanilla particle kinds the mod sends. Not the real class.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType CRIT = new SimpleParticleType(false);
	public static final SimpleParticleType f_123797_ = CRIT;
	public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>();
}
