// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult: only what the dorbeno mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A click on a block: the point, the face and the block position. */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        super(location);
        this.direction = direction; this.blockPos = blockPos; this.inside = inside;
    }
    public BlockPos m_82425_() { return blockPos; }
    public BlockPos getBlockPos() { return blockPos; }
    public Direction m_82434_() { return direction; }
    public Direction getDirection() { return direction; }
    public boolean m_82436_() { return inside; }
    public boolean isInside() { return inside; }
    @Override public Type m_6662_() { return Type.BLOCK; }
}
