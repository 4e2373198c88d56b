// Stand-in for net.minecraft.core.particles.ParticleOptions: a particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
