// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType: a kind of particle (registered in ForgeRegistries.PARTICLE_TYPES).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

    /** getOverrideLimiter */
    public boolean m_123742_() { return overrideLimiter; }
}
