// Stand-in for net.minecraft.core.particles.ParticleTypes: particles used.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123747_ = new SimpleParticleType();
    public static final SimpleParticleType f_123784_ = new SimpleParticleType();
    public static final SimpleParticleType f_123796_ = new SimpleParticleType();
    public static final SimpleParticleType f_123797_ = new SimpleParticleType();
    public static final SimpleParticleType f_123810_ = new SimpleParticleType();
}
