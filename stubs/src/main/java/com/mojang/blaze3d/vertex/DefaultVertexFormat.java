// Stand-in for Mojang's com.mojang.blaze3d.vertex.DefaultVertexFormat, not the real class.
package com.mojang.blaze3d.vertex;

/** The vertex formats. */
public final class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");

    private DefaultVertexFormat() {}
}
