// Stand-in for Forge's net.minecraftforge.client.event.RegisterParticleProvidersEvent: only what the dorbeno mod calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Mod bus; the ParticleEngine builds each provider from here with the sprite set of particles/<id>.json. */
public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    public static final Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> SPRITE_SETS = new LinkedHashMap<>();

    public RegisterParticleProvidersEvent() {}

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> reg) {
        SPRITE_SETS.put(type, reg);
    }
}
