// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity: only what the dorbeno mod calls.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** The data a block keeps at its position; the level creates it with the block and drops it with the block. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    /** level */
    @Nullable protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean remove;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        // Keeps the position as given, unlike Minecraft, which stores pos.immutable().
        this.type = type; this.f_58858_ = pos; this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { return type; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    /** setBlockState: the level keeps it in step with the block. */
    public void m_155250_(BlockState state) { blockState = state; }
    /** setLevel */
    public void m_142339_(Level level) { f_58857_ = level; }
    public boolean m_58901_() { return remove; }
    public void m_7651_() { remove = true; }
    /** setChanged: nothing to mark here; the world is kept in memory. */
    public void m_6596_() {}

    /** saveAdditional: subclasses write their data. */
    protected void m_183515_(CompoundTag tag) {}
    /** load: subclasses read their data. */
    public void m_142466_(CompoundTag tag) {}
    /** saveWithoutMetadata */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
    /** getUpdateTag: what a client gets with the chunk. */
    public CompoundTag m_5995_() { return new CompoundTag(); }
    /** getUpdatePacket: null means no packet. */
    @Nullable public Packet<ClientGamePacketListener> m_58483_() { return null; }
}
