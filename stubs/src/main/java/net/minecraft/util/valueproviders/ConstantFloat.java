// Stand-in for Minecraft's net.minecraft.util.valueproviders.ConstantFloat: always the same float.
package net.minecraft.util.valueproviders;

public class ConstantFloat implements SampledFloat {
    private final float value;

    private ConstantFloat(float value) { this.value = value; }

    /** of */
    public static ConstantFloat m_146458_(float value) { return new ConstantFloat(value); }


    @Override public String toString() { return "[" + value + "]"; }
}
