// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType: a particle type with no extra data (it is its own options).
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }
}
