// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier: only what the dorbeno mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** The attributes an entity type has, with their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    @Nullable public AttributeInstance createInstance(Attribute a) {
        Double v = values.get(a);
        return v == null ? null : new AttributeInstance(a, v);
    }

    public static Builder builder() { return new Builder(); }

    /**
     * Unlike Minecraft's builder, which throws on add after build, this one stays usable; the
     * built supplier keeps its copy.
     */
    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        /** add(attribute, base) */
        public Builder m_22268_(Attribute a, double base) { values.put(a, base); return this; }
        public Builder add(Attribute a) { return m_22268_(a, a.getDefaultValue()); }
        public Builder add(Attribute a, double base) { return m_22268_(a, base); }
        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
