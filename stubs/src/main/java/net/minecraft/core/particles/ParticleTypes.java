// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: the vanilla particle types the mod uses, registered at class load.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    /** CAMPFIRE_COSY_SMOKE */
    public static final SimpleParticleType f_123777_ = register("campfire_cosy_smoke", true);
    public static final SimpleParticleType SOUL_FIRE_FLAME = register("soul_fire_flame", false);

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        SimpleParticleType type = new SimpleParticleType(overrideLimiter);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type);
        return type;
    }
}
