// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer, not the real interface.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Takes vertices one attribute at a time. */
public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    void m_5752_();
}
