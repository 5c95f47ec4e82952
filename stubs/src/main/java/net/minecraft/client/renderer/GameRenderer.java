// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer, not the real class.
package net.minecraft.client.renderer;

/** The shaders. */
public final class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    private GameRenderer() {}

    public static ShaderInstance m_172811_() { return POSITION_COLOR; }

    public static ShaderInstance m_172817_() { return POSITION_TEX; }
}
