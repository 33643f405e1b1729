// Stand-in for Minecraft's net.minecraft.world.level.block.EntityBlock: only what the dorbeno mod calls.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A block with a block entity: the level creates it when the block is set and asks for its ticker each tick. */
public interface EntityBlock {
    /** newBlockEntity */
    @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state);
    /** getTicker */
    @Nullable default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return null; }
}
