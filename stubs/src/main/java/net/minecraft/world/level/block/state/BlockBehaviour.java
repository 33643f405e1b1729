// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: only what the dorbeno mod calls.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** What a block does with its states: shapes, rotation, use; blocks override these. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /** rotate */
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    /** mirror */
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
    /** getShape: the full block unless overridden. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83144_(); }
    /** getCollisionShape: the shape, or nothing for blocks without collision. */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? m_5940_(state, level, pos, ctx) : Shapes.m_83040_();
    }
    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    /** use: a player right-clicks the block. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        boolean hasCollision = true, replaceable;

        /** of */
        public static Properties m_284310_() { return new Properties(); }
        public static Properties of() { return m_284310_(); }
        /** strength */
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties strength(float strength) { return m_60978_(strength); }
        /**
         * Both values are ignored here; the game keeps them as the block's break time and
         * explosion resistance.
         */
        public Properties m_60913_(float destroyTime, float resistance) { return this; }
        public Properties strength(float destroyTime, float resistance) { return m_60913_(destroyTime, resistance); }
        /** noOcclusion */
        public Properties m_60955_() { return this; }
        /** noCollission */
        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties noCollission() { return m_60910_(); }
        /** replaceable: placing a block over it replaces it. */
        public Properties m_280170_() { replaceable = true; return this; }
        public Properties replaceable() { return m_280170_(); }
        /**
         * Does nothing here; in the game it makes the block's states report that they are air.
         */
        public Properties air() { return this; }
    }

    /** What every block state can answer, by asking its block. */
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        protected abstract BlockState asState();

        public Block m_60734_() { return f_61112_; }
        /** is(block) */
        public boolean m_60713_(Block block) { return f_61112_ == block; }
        public BlockState m_60717_(Rotation rotation) { return f_61112_.m_6843_(asState(), rotation); }
        /** canBeReplaced */
        public boolean m_247087_() { return f_61112_.properties.replaceable; }
        public boolean canBeReplaced() { return m_247087_(); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return f_61112_.m_5939_(asState(), level, pos, CollisionContext.m_82749_()); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return m_60812_(level, pos); }
        /** use: the block's use for this state. */
        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return f_61112_.m_6227_(asState(), level, hit.m_82425_(), player, hand, hit);
        }
        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return m_60664_(level, player, hand, hit); }
    }
}
