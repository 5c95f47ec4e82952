// Stand-in for Minecraft's net.minecraft.util.Mth, not the real class.
package net.minecraft.util;

/** Small math helpers. */
public final class Mth {
    private Mth() {}

    public static int m_14143_(float value) { return (int) Math.floor(value); }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
