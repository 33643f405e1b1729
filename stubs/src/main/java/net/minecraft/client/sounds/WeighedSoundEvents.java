// Stand-in for Minecraft's net.minecraft.client.sounds.WeighedSoundEvents: only what the dorbeno mod calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/** A sound event's definition: its sounds, one picked by weight when played. */
public class WeighedSoundEvents implements Weighted<Sound> {
    private final ResourceLocation location;
    private final List<Weighted<Sound>> list = new ArrayList<>();

    /**
     * The subtitle argument is ignored and never stored, unlike Minecraft, whose sound events keep
     * their subtitle.
     */
    public WeighedSoundEvents(ResourceLocation location, String subtitle) {
        this.location = location;
    }

    public void m_120451_(Weighted<Sound> s) { list.add(s); }

    @Override
    public int m_7789_() {
        int n = 0;
        for (Weighted<Sound> w : list) n += w.m_7789_();
        return n;
    }

    @Override
    public Sound m_213718_(RandomSource random) {
        int total = m_7789_();
        if (list.isEmpty() || total <= 0) return null;
        int r = random.m_188503_(total);
        for (Weighted<Sound> w : list) {
            if ((r -= w.m_7789_()) < 0) return w.m_213718_(random);
        }
        return null;
    }

    @Override
    public String toString() { return location + " " + list; }
}
