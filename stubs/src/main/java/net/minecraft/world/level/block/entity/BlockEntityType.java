// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntityType: only what the dorbeno mod calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import javax.annotation.Nullable;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block entity: how to make one, and for which blocks. */
public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory; this.validBlocks = validBlocks;
    }

    /** create */
    @Nullable public T m_155264_(BlockPos pos, BlockState state) { return factory.m_155267_(pos, state); }
    @Nullable public T create(BlockPos pos, BlockState state) { return m_155264_(pos, state); }
    /** isValid: the state's block is one of this type's blocks. */
    public boolean m_155262_(BlockState state) { return validBlocks.contains(state.m_60734_()); }
    public boolean isValid(BlockState state) { return m_155262_(state); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.factory = factory; this.validBlocks = validBlocks; }

        /** of */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, Set.of(blocks));
        }
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) { return m_155273_(factory, blocks); }
        /** build (the data fixer type is not used) */
        public BlockEntityType<T> m_58966_(@Nullable Type<?> type) { return new BlockEntityType<>(factory, validBlocks); }
        public BlockEntityType<T> build(@Nullable Type<?> type) { return m_58966_(type); }
    }
}
