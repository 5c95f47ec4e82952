// Stand-in for Mojang's com.mojang.blaze3d.vertex.Tesselator, not the real class.
package com.mojang.blaze3d.vertex;

/** Draws batches from its buffer; counts the vertices drawn. */
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    private final BufferBuilder builder = new BufferBuilder();
    private int drawnVertices;

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    public void m_85914_() { drawnVertices += builder.end(); }

    /** The vertices drawn since the last reset. */
    public int drawnVertices() { return drawnVertices; }

    public void resetCount() { drawnVertices = 0; }
}
