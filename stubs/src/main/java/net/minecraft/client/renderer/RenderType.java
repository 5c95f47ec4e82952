// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType, not the real class.
package net.minecraft.client.renderer;

/** A render layer. */
public final class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110463_() { return CUTOUT; }

    @Override
    public String toString() { return name; }
}
