// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor: only what the dorbeno mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/** A world that can be read and written: blocks, entities, randomness, its server. */
public interface LevelAccessor extends LevelReader {
    /** getRandom */
    RandomSource m_213780_();
    /** getServer: null on the client. */
    @Nullable MinecraftServer m_7654_();
    /** addFreshEntity */
    boolean m_7967_(Entity entity);
    /** setBlock(pos, state, flags) */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    @Nullable default MinecraftServer getServer() { return m_7654_(); }
    default boolean addFreshEntity(Entity entity) { return m_7967_(entity); }
    default boolean setBlock(BlockPos pos, BlockState state, int flags) { return m_7731_(pos, state, flags); }
}
