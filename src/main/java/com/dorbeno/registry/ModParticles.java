/*
 * Registers ten particle types in the dorbeno namespace, each a plain SimpleParticleType created
 * through the same helper. The fields hold only RegistryObject handles; the types themselves are
 * built when the deferred register fires.
 */
package com.dorbeno.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {

    /**
     * Has to be initialised before the fields below, because each of them calls reg during class
     * initialisation and reg registers into PARTICLES.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "dorbeno");

    public static final RegistryObject<SimpleParticleType> GLOW  = reg("fogata_glow");
    public static final RegistryObject<SimpleParticleType> RING  = reg("fogata_ring");
    public static final RegistryObject<SimpleParticleType> SPARK = reg("fogata_spark");
    public static final RegistryObject<SimpleParticleType> CRUZ  = reg("fogata_cruz");

    public static final RegistryObject<SimpleParticleType> BEAM    = reg("fogata_beam");
    public static final RegistryObject<SimpleParticleType> RAYOS   = reg("fogata_rayos");

    public static final RegistryObject<SimpleParticleType> CRECIENTE      = reg("fogata_creciente");
    public static final RegistryObject<SimpleParticleType> ANILLO_GRUESO  = reg("fogata_anillo_grueso");
    public static final RegistryObject<SimpleParticleType> CIRCULO_ORBITAL = reg("fogata_circulo_orbital");
    public static final RegistryObject<SimpleParticleType> ARO_PUNTO      = reg("fogata_aro_punto");

    /**
     * The name given is used as the full registry path, so callers add the fogata_ prefix
     * themselves; every type gets the same false constructor flag.
     */
    private static RegistryObject<SimpleParticleType> reg(String name) {
        return PARTICLES.register(name, () -> new SimpleParticleType(false));
    }
}
