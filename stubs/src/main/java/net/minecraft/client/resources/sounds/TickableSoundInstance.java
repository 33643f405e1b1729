// Stand-in for Minecraft's net.minecraft.client.resources.sounds.TickableSoundInstance: only what the dorbeno mod calls.
package net.minecraft.client.resources.sounds;

/** A playing sound ticked every client tick by the SoundManager until it says it stopped. */
public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_();

    void m_7788_();
}
