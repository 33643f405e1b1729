// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property: only what the dorbeno mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/** A named block state property with its possible values (the first one is the default). */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }

    public String m_61708_() { return name; }
    public String getName() { return name; }
    public Class<T> m_61709_() { return clazz; }
    public Class<T> getValueClass() { return clazz; }
    /** getPossibleValues */
    public abstract Collection<T> m_6908_();
    public Collection<T> getPossibleValues() { return m_6908_(); }
    /** getName(value) */
    public abstract String m_6940_(T value);
    public String getName(T value) { return m_6940_(value); }
    /** getValue(name) */
    public Optional<T> m_6215_(String valueName) {
        for (T v : m_6908_()) if (m_6940_(v).equals(valueName)) return Optional.of(v);
        return Optional.empty();
    }
    public Optional<T> getValue(String valueName) { return m_6215_(valueName); }
    @Override public String toString() { return name + m_6908_(); }
}
