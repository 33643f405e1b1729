// Stand-in for Minecraft's net.minecraft.world.level.LevelReader: only what the dorbeno mod calls.
package net.minecraft.world.level;

/** A readable world that knows its side. */
public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();
}
