// Stand-in for Minecraft's net.minecraft.world.level.saveddata.SavedData: only what the dorbeno mod calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** Data kept in the world save under a name; written when the world is saved while dirty. */
public abstract class SavedData {
    private boolean dirty;

    public SavedData() {}

    /** save: write into the tag and return it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);
    /** setDirty */
    public void m_77762_() { m_77760_(true); }
    public void m_77760_(boolean dirty) { this.dirty = dirty; }
    public boolean m_77764_() { return dirty; }
}
