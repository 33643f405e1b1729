// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape: only what the dorbeno mod calls.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;

import net.minecraft.world.phys.AABB;

/** A block's shape, kept as one box in block units (0..1), or empty. */
public class VoxelShape {
    @Nullable private final AABB box;

    VoxelShape(@Nullable AABB box) { this.box = box; }

    public boolean m_83281_() { return box == null; }
    public boolean isEmpty() { return m_83281_(); }
    @Override public String toString() { return box == null ? "EMPTY" : box.toString(); }
}
