// Stand-in for Mojang's com.mojang.blaze3d.vertex.BufferBuilder, not the real class.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Collects one batch of vertices; only their number is kept. */
public class BufferBuilder implements VertexConsumer {
    private VertexFormat.Mode mode;
    private int vertices;
    private boolean vertexOpen;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.mode != null) throw new IllegalStateException("Already building!");
        this.mode = mode;
        vertices = 0;
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        if (mode == null) throw new IllegalStateException("Not building!");
        vertexOpen = true;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }

    @Override
    public void m_5752_() {
        if (!vertexOpen) throw new IllegalStateException("No vertex started");
        vertexOpen = false;
        vertices++;
    }

    /** Ends the batch and answers how many vertices it held. */
    int end() {
        if (mode == null) throw new IllegalStateException("Not building!");
        if (vertices % mode.primitiveLength != 0) throw new IllegalStateException("Incomplete " + mode + " primitive");
        mode = null;
        return vertices;
    }
}
