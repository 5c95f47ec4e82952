// Stand-in for Minecraft's net.minecraft.core.SectionPos, not the real class.
package net.minecraft.core;

/** 16-block section coordinates. */
public final class SectionPos {
    private SectionPos() {}

    public static int m_123171_(int blockCoord) { return blockCoord >> 4; }
}
