// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.DirectionProperty: only what the dorbeno mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;

import net.minecraft.core.Direction;

/** A property whose values are directions. */
public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, Direction... values) { super(name, Direction.class, Arrays.asList(values)); }

    public static DirectionProperty m_61546_(String name, Direction... values) { return new DirectionProperty(name, values); }
    public static DirectionProperty create(String name, Direction... values) { return m_61546_(name, values); }
}
