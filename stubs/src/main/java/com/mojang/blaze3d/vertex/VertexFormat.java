// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexFormat, not the real class.
package com.mojang.blaze3d.vertex;

/** The attributes of a vertex. */
public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }

    /** How vertices form primitives, and how many a primitive takes. LINES are widened along each vertex's normal. */
    public enum Mode {
        LINES(2), DEBUG_LINES(2), QUADS(4);

        public final int primitiveLength;

        Mode(int primitiveLength) {
            this.primitiveLength = primitiveLength;
        }
    }
}
