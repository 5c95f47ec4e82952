// Stand-in for Minecraft's net.minecraft.Util, not the real class.
package net.minecraft;

/** Clock helper. */
public final class Util {
    private Util() {}

    /** Milliseconds of a monotonic clock. */
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; }
}
