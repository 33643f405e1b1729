// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition: only what the dorbeno mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/** The properties of an owner (a block) and its states, made on demand and interned. */
public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner; this.properties = List.copyOf(properties); this.factory = factory;
    }

    S state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> {
            S s = factory.create(owner, v);
            s.definition = this;
            return s;
        });
    }

    /** any: the state with every property at its first value. */
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.m_6908_().iterator().next());
        return state(values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... props) {
            // Only a repeated name is rejected here; the game also rejects names outside
            // lower-case letters, digits and underscores, and properties with fewer than two
            // values.
            for (Property<?> p : props) {
                for (Property<?> q : properties)
                    if (q.m_61708_().equals(p.m_61708_())) throw new IllegalArgumentException(owner + " has property: " + p.m_61708_() + " twice");
                properties.add(p);
            }
            return this;
        }
        /** create */
        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
