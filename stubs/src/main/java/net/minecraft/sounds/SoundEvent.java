// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent: a named sound (its files are found through sounds.json).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) { this.location = location; }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }

    /** getLocation */
    public ResourceLocation m_11660_() { return location; }

    /** getRange(volume): heard up to 16 blocks, farther when louder than 1. */
    public float m_215668_(float volume) { return volume > 1.0F ? 16.0F * volume : 16.0F; }

    @Override public String toString() { return location.toString(); }
}
