// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute: only what the dorbeno mod calls.
package net.minecraft.world.entity.ai.attributes;

/** A numeric property of living entities, with its default and allowed range. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue, min, max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId; this.defaultValue = defaultValue; this.min = min; this.max = max;
    }
    public double getDefaultValue() { return defaultValue; }
    public double sanitizeValue(double v) { return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v)); }
    @Override public String toString() { return descriptionId; }
}
