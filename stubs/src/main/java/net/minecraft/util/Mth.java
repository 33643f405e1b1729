// Stand-in for Minecraft's net.minecraft.util.Mth: only what the dorbeno mod calls.
package net.minecraft.util;

/**
 * sin and cos call Math here, while Minecraft's Mth reads a lookup table, so small differences can
 * occur.
 */
public class Mth {
    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    /** sqrt */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    /** sin */
    public static float m_14031_(float radians) { return (float) Math.sin(radians); }
    /** cos */
    public static float m_14089_(float radians) { return (float) Math.cos(radians); }
    /** lerp(float) */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    /** lerp(double) */
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
}
