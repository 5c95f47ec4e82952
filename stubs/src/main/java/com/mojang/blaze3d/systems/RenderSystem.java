// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem, not the real class.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

/** Render state only: shader colour, blending, culling, depth writes and the shader. */
public final class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static boolean blend;
    private static boolean cull = true;
    private static boolean depthMask = true;
    private static ShaderInstance shader;

    private RenderSystem() {}

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    /**
     * Empty in this stub, so the blend function never changes; the real RenderSystem sets
     * source-alpha, one-minus-source-alpha blending here.
     */
    public static void defaultBlendFunc() {
    }

    public static void enableCull() { cull = true; }

    public static void disableCull() { cull = false; }

    public static void depthMask(boolean write) { depthMask = write; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() { return shaderColor.clone(); }
}
