// Stand-in for Minecraft's net.minecraft.world.level.LevelHeightAccessor: only what the dorbeno mod calls.
package net.minecraft.world.level;

/** The vertical limits of a world. */
public interface LevelHeightAccessor {
    /** getMinBuildHeight */
    int m_141937_();
    /** getMaxBuildHeight (exclusive) */
    int m_151558_();
    default boolean isOutsideBuildHeight(int y) { return y < m_141937_() || y >= m_151558_(); }
}
