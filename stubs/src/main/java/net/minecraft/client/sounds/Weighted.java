// Stand-in for Minecraft's net.minecraft.client.sounds.Weighted: only what the dorbeno mod calls.
package net.minecraft.client.sounds;

import net.minecraft.util.RandomSource;

public interface Weighted<T> {
    int m_7789_();

    T m_213718_(RandomSource random);
}
