// Stand-in for Mojang's com.mojang.blaze3d.vertex.Tesselator, not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** Draws batches from its buffer; counts the vertices drawn and keeps their colours. */
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    private final BufferBuilder builder = new BufferBuilder();
    private int drawnVertices;
    private final List<float[]> drawnColours = new ArrayList<>();

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    public void m_85914_() {
        drawnVertices += builder.end();
        drawnColours.addAll(builder.colours);
    }

    /** The vertices drawn since the last reset. */
    public int drawnVertices() { return drawnVertices; }

    /** The colour of each vertex drawn since the last reset, as {r, g, b, a}. */
    public List<float[]> drawnColours() { return drawnColours; }

    public void resetCount() {
        drawnVertices = 0;
        drawnColours.clear();
    }
}
