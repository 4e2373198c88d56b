// Stand-in for net.minecraft.util.RandomSource: seeded random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();

    void m_188584_(long seed); // setSeed

    static RandomSource m_216327_() { return new Seeded(System.nanoTime()); }

    class Seeded extends Random implements RandomSource {
        Seeded(long seed) { super(seed); }

        public float m_188501_() { return nextFloat(); }
        public void m_188584_(long seed) { setSeed(seed); }
    }
}
