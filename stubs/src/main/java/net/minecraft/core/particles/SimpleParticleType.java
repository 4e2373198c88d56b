// Stand-in for net.minecraft.core.particles.SimpleParticleType: plain particle.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
