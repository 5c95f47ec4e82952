// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome, not the real class.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

/** A biome: base temperature, whether it has precipitation, and its foliage colour. */
public class Biome {
    private final float baseTemperature;
    private final boolean hasPrecipitation;
    private final int foliageColor;

    public Biome(float baseTemperature, boolean hasPrecipitation, int foliageColor) {
        this.baseTemperature = baseTemperature;
        this.hasPrecipitation = hasPrecipitation;
        this.foliageColor = foliageColor;
    }

    public float m_47554_() { return baseTemperature; }

    public boolean m_264473_() { return hasPrecipitation; }

    /** Below 0.15 it snows rather than rains. */
    public boolean m_198904_(BlockPos pos) { return baseTemperature < 0.15F; }

    public boolean m_198906_(BlockPos pos) { return !m_198904_(pos); }

    public int getFoliageColor() { return foliageColor; }
}
