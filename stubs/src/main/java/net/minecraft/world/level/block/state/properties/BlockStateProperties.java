// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties: only what the dorbeno mod calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** The shared block state properties. */
public final class BlockStateProperties {
    /** HORIZONTAL_FACING: north, east, south, west (north is the default). */
    public static final DirectionProperty f_61374_ = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
}
