// Stand-in for Minecraft's net.minecraft.util.valueproviders.SampledFloat: a float drawn from a random source.
package net.minecraft.util.valueproviders;

public interface SampledFloat {
}
