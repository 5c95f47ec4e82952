// Stand-in for Minecraft's net.minecraft.client.renderer.BiomeColors, not the real class.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

/** Biome tints. */
public final class BiomeColors {
    private BiomeColors() {}

    public static int m_108804_(BlockAndTintGetter level, BlockPos pos) {
        return level.m_204166_(pos).m_203334_().getFoliageColor();
    }
}
