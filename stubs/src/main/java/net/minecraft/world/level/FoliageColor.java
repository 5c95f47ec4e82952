// Stand-in for Minecraft's net.minecraft.world.level.FoliageColor, not the real class.
package net.minecraft.world.level;

/** Fixed foliage colours of the stand-in. */
public final class FoliageColor {
    private FoliageColor() {}

    public static int m_46112_() { return 0x80A755; }

    public static int m_46106_() { return 0x619961; }

    public static int m_46113_() { return 0x48B518; }
}
