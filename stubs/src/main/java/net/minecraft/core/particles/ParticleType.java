// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType: a kind of particle (registered in ForgeRegistries.PARTICLE_TYPES).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {}
}
