// Stand-in for Minecraft's net.minecraft.world.level.block.HorizontalDirectionalBlock: only what the dorbeno mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A block that faces one horizontal way, towards the player who placed it (carved pumpkin, jack o'lantern). */
public class HorizontalDirectionalBlock extends Block {
    public static final DirectionProperty f_54117_ = BlockStateProperties.f_61374_;

    public HorizontalDirectionalBlock(Properties properties) { super(properties); }

    /**
     * Minecraft leaves the facing property and placement to subclasses such as the carved pumpkin;
     * here every subclass gets them.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54117_); }
    @Override public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_().m_61124_(f_54117_, ctx.m_8125_().m_122424_()); }
    @Override public BlockState m_6843_(BlockState state, Rotation rot) { return state.m_61124_(f_54117_, rot.m_55954_(state.m_61143_(f_54117_))); }
}
