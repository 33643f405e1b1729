// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SimpleSoundInstance: only what the dorbeno mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent event, SoundSource source, float volume, float pitch, boolean looping, SoundInstance.Attenuation att, boolean relative) {
        super(event, source, RandomSource.m_216327_());
        f_119573_ = volume;
        f_119574_ = pitch;
        f_119578_ = looping;
        f_119580_ = att;
        f_119582_ = relative;
    }

    /** forUI: master volume, no attenuation, relative to the listener. */
    public static SimpleSoundInstance m_119755_(SoundEvent event, float pitch, float volume) {
        return new SimpleSoundInstance(event, SoundSource.MASTER, volume, pitch, false, SoundInstance.Attenuation.NONE, true);
    }
}
