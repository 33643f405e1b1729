// Stand-in for Minecraft's net.minecraft.world.level.block.Mirror: only what the dorbeno mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A reflection: LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west. */
public enum Mirror {
    LEFT_RIGHT, FRONT_BACK;

    /** getRotation: the turn that has the same effect on a facing of that direction. */
    public Rotation m_54846_(Direction d) {
        boolean flips = this == LEFT_RIGHT ? d == Direction.NORTH || d == Direction.SOUTH
                : this == FRONT_BACK && (d == Direction.EAST || d == Direction.WEST);
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
