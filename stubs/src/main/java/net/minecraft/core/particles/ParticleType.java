// Stand-in for net.minecraft.core.particles.ParticleType: particle kind.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
