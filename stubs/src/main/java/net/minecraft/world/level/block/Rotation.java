// Stand-in for Minecraft's net.minecraft.world.level.block.Rotation: only what the dorbeno mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A turn about the vertical axis, in quarter turns clockwise seen from above. */
public enum Rotation {
    NONE(0), CLOCKWISE_180(2);

    static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    private final int quarters;

    Rotation(int quarters) { this.quarters = quarters; }

    /** rotate: up and down stay; N -> E -> S -> W clockwise. */
    public Direction m_55954_(Direction d) {
        for (int i = 0; i < 4; i++) if (HORIZONTAL[i] == d) return HORIZONTAL[(i + quarters) % 4];
        return d;
    }
}
