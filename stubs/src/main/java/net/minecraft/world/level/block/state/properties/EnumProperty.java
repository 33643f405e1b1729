// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.EnumProperty: only what the dorbeno mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

import net.minecraft.util.StringRepresentable;

/** A property over some constants of an enum, named by their serialized names. */
public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        // Duplicate serialized names pass here; Minecraft throws.
        this.values = List.copyOf(values);
    }

    @Override public Collection<T> m_6908_() { return values; }
}
