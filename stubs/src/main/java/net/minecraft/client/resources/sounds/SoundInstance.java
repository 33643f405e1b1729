// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance: only what the dorbeno mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();

    /** resolve: the sound's definition, or null when it is unknown (then it does not play). */
    WeighedSoundEvents m_6775_(SoundManager manager);

    boolean m_7775_();

    enum Attenuation { NONE, LINEAR }
}
