// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter: only what the dorbeno mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Read access to blocks and block entities. */
public interface BlockGetter extends LevelHeightAccessor {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);
    /** getBlockEntity */
    @Nullable BlockEntity m_7702_(BlockPos pos);
    default BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }
    @Nullable default BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }
}
