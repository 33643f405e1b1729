// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult: only what the dorbeno mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A click on a block: the point, the face and the block position. */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    /**
     * The inside flag is dropped; Minecraft keeps it for isInside().
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        super(location);
        this.direction = direction; this.blockPos = blockPos;
    }
    public BlockPos m_82425_() { return blockPos; }
    public Direction getDirection() { return direction; }
}
