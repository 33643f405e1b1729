// Stand-in for Minecraft's net.minecraft.core.BlockPos: a block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** The block that contains the point (coordinates floored). */
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }

    private BlockPos step(Direction d, int n) { return offset(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }

    /** relative */
    public BlockPos m_121945_(Direction d) { return step(d, 1); }
    public BlockPos above() { return step(Direction.UP, 1); }
    public BlockPos below() { return m_7495_(); }
    /** below */
    public BlockPos m_7495_() { return step(Direction.DOWN, 1); }
    /** below(n) */
    public BlockPos m_6625_(int n) { return step(Direction.DOWN, n); }
    /** north, south, west, east */
    public BlockPos m_122012_() { return step(Direction.NORTH, 1); }
    public BlockPos m_122019_() { return step(Direction.SOUTH, 1); }
    public BlockPos m_122024_() { return step(Direction.WEST, 1); }
    public BlockPos m_122029_() { return step(Direction.EAST, 1); }
}
