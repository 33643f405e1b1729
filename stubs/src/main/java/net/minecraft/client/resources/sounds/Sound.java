// Stand-in for Minecraft's net.minecraft.client.resources.sounds.Sound: only what the dorbeno mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.Weighted;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.SampledFloat;

/** One sound file (or event reference) of a sound definition. */
public class Sound implements Weighted<Sound> {
    private final String location;
    private final int weight;

    public Sound(String location, SampledFloat volume, SampledFloat pitch, int weight, Type type, boolean stream, boolean preload, int attenuationDistance) {
        this.location = location;
        this.weight = weight;
    }

    @Override
    public int m_7789_() { return weight; }

    @Override
    public Sound m_213718_(RandomSource random) { return this; }

    @Override
    public String toString() { return location; }

    public enum Type { FILE, SOUND_EVENT }
}
