// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance: only what the dorbeno mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/** One attribute of one entity: base value plus modifiers (by UUID). */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    @Nullable public AttributeModifier getModifier(UUID id) { return modifiers.get(id); }

    public void addPermanentModifier(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.getId(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public void removeModifier(UUID id) { modifiers.remove(id); }

    /** base + additions, times (1 + multiply-base sum), times each (1 + multiply-total), within the attribute's range. */
    public double getValue() {
        double v = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) v += m.getAmount();
        double r = v;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) r += v * m.getAmount();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) r *= 1.0 + m.getAmount();
        return attribute.sanitizeValue(r);
    }
}
