// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property: only what the dorbeno mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/** A named block state property with its possible values (the first one is the default). */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }

    public String m_61708_() { return name; }
    public Class<T> m_61709_() { return clazz; }
    /** getPossibleValues */
    public abstract Collection<T> m_6908_();
    @Override public String toString() { return name + m_6908_(); }
}
