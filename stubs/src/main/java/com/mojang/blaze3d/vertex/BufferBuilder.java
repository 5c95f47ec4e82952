// Stand-in for Mojang's com.mojang.blaze3d.vertex.BufferBuilder, not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Collects one batch of vertices; only their number and colours are kept. */
public class BufferBuilder implements VertexConsumer {
    /** The colour of each vertex of the batch, as {r, g, b, a}. */
    final List<float[]> colours = new ArrayList<>();
    private VertexFormat.Mode mode;
    private int vertices;
    private boolean vertexOpen;
    private float[] colour = {1, 1, 1, 1};

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.mode != null) throw new IllegalStateException("Already building!");
        if (mode == VertexFormat.Mode.LINES && !format.toString().contains("normal")) {
            throw new IllegalStateException("LINES need a format with normals, not " + format);
        }
        this.mode = mode;
        vertices = 0;
        colours.clear();
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        if (mode == null) throw new IllegalStateException("Not building!");
        vertexOpen = true;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        colour = new float[] {r, g, b, a};
        return this;
    }

    @Override
    public void m_5752_() {
        if (!vertexOpen) throw new IllegalStateException("No vertex started");
        vertexOpen = false;
        vertices++;
        colours.add(colour);
    }

    /** Ends the batch and answers how many vertices it held. */
    int end() {
        if (mode == null) throw new IllegalStateException("Not building!");
        if (vertices % mode.primitiveLength != 0) throw new IllegalStateException("Incomplete " + mode + " primitive");
        mode = null;
        return vertices;
    }
}
