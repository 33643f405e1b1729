// Stand-in for Minecraft's net.minecraft.util.RandomSource: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextInt(bound) */
    int m_188503_(int bound);
    /** nextBoolean */
    boolean m_188499_();
    /** nextFloat, in [0,1) */
    float m_188501_();
    /** nextDouble, in [0,1) */
    double m_188500_();

    /** create: an unseeded source. */
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }

    /** create(seed): a seeded source, the same numbers for the same seed. */
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            @Override public int m_188503_(int bound) { return r.nextInt(bound); }
            @Override public boolean m_188499_() { return r.nextBoolean(); }
            @Override public float m_188501_() { return r.nextFloat(); }
            @Override public double m_188500_() { return r.nextDouble(); }
        };
    }
}
