/*
 * Registers one sprite-set provider for each of ten particle types. Each provider pairs a particle
 * type with a fixed FogataParticle.Cfg, so all the visual tuning for these effects lives in the
 * table inside register.
 */
package com.dorbeno.client.particle;

import com.dorbeno.registry.ModParticles;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.registries.RegistryObject;

public class FogataParticles {

    private static void reg(RegisterParticleProvidersEvent e,
                            RegistryObject<SimpleParticleType> t,
                            FogataParticle.Cfg cfg) {
        // The factory ignores the particle type and captures cfg, so every particle of a type
        // shares one Cfg. The spawn velocity is passed through unchanged, which lets a positive xd
        // override the end size for the FLAT types (RING, RAYOS, ANILLO_GRUESO and
        // CIRCULO_ORBITAL).
        e.registerSpriteSet(t.get(), sprites -> (type, level, x, y, z, xd, yd, zd) ->
                new FogataParticle(level, x, y, z, xd, yd, zd, sprites, cfg));
    }

    /* Cfg: modo, vida, tamano inicial, tamano final, giro, color rgb, aparicion gradual */
    public static void register(RegisterParticleProvidersEvent e) {
        reg(e, ModParticles.GLOW, new FogataParticle.Cfg(
                FogataParticle.Mode.BILLBOARD, 24, 0.5F, 1.6F, 0.0F,
                1.0F, 0.82F, 0.45F, true));
        reg(e, ModParticles.RING, new FogataParticle.Cfg(
                FogataParticle.Mode.FLAT, 30, 0.3F, 3.0F, 0.0F,
                0.7F, 0.95F, 1.0F, false));
        // An end size of 0 makes the spark shrink to nothing as its alpha reaches zero.
        reg(e, ModParticles.SPARK, new FogataParticle.Cfg(
                FogataParticle.Mode.BILLBOARD, 30, 0.18F, 0.0F, 0.0F,
                1.0F, 0.7F, 0.3F, false));
        reg(e, ModParticles.CRUZ, new FogataParticle.Cfg(
                FogataParticle.Mode.BILLBOARD, 20, 0.1F, 0.7F, 0.05F,
                1.0F, 0.95F, 0.7F, true));
        reg(e, ModParticles.BEAM, new FogataParticle.Cfg(
                FogataParticle.Mode.BEAM, 25, 0.25F, 0.12F, 0.0F,
                0.75F, 0.95F, 1.0F, true));
        // A spin of 0.03 over 40 ticks turns the flat square about 1.2 radians. As a FLAT type its
        // lifetime gets no random extra.
        reg(e, ModParticles.RAYOS, new FogataParticle.Cfg(
                FogataParticle.Mode.FLAT, 40, 0.5F, 4.0F, 0.03F,
                1.0F, 0.9F, 0.5F, false));
        reg(e, ModParticles.CRECIENTE, new FogataParticle.Cfg(
                FogataParticle.Mode.BILLBOARD, 40, 0.6F, 0.9F, 0.08F,
                0.8F, 0.9F, 1.0F, true));
        reg(e, ModParticles.ANILLO_GRUESO, new FogataParticle.Cfg(
                FogataParticle.Mode.FLAT, 35, 0.2F, 2.5F, 0.0F,
                1.0F, 0.75F, 0.35F, false));
        reg(e, ModParticles.CIRCULO_ORBITAL, new FogataParticle.Cfg(
                FogataParticle.Mode.FLAT, 30, 0.8F, 1.2F, 0.1F,
                0.6F, 0.85F, 1.0F, true));
        reg(e, ModParticles.ARO_PUNTO, new FogataParticle.Cfg(
                FogataParticle.Mode.BILLBOARD, 20, 0.3F, 0.15F, 0.0F,
                1.0F, 1.0F, 1.0F, false));
    }
}
