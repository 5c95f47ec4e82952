// Stand-in for Minecraft's net.minecraft.util.RandomSource, not the real class.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource m_216327_() { return new RandomSource(new Random()); }

    public static RandomSource create(long seed) { return new RandomSource(new Random(seed)); }

    public int m_188503_(int bound) { return random.nextInt(bound); }

    public float m_188501_() { return random.nextFloat(); }

    public double m_188500_() { return random.nextDouble(); }
}
