package com.meldeno.client;

import com.meldeno.config.Config;
import com.meldeno.season.ClientSeasonData;
import com.meldeno.season.Season;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side cosmetic layer: spawns vanilla snowflake particles drifting down around the player in
 * Winter. Particles only appear in the overworld, in a biome with precipitation whose base temperature
 * is below the configured snow ceiling. Purely cosmetic.
 */
@Mod.EventBusSubscriber(modid = "meldeno", value = Dist.CLIENT)
public final class SnowfallParticles {
    /** Horizontal spread of the flakes around the player. */
    private static final double RADIUS = 16.0D;

    private SnowfallParticles() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // No flakes spawn while the game is paused.
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_()) {
            return;
        }
        Level level = mc.f_91073_;
        if (level.m_46472_() != Level.f_46428_) {
            return; // snowfall is an overworld-only effect
        }
        if (ClientSeasonData.getSeason() != Season.WINTER) {
            return;
        }
        BlockPos pos = mc.f_91074_.m_20183_();
        // The biome at the player's feet decides for all flakes, even those up to 16 blocks away
        // in another biome.
        Biome biome = level.m_204166_(pos).m_203334_();
        if (!biome.m_264473_() || isBiomeTooWarmForSnow(biome)) {
            return; // dry or too-warm biomes get no snowfall
        }
        RandomSource random = level.f_46441_;
        // 8 flakes per tick, about 160 per second at 20 ticks per second.
        int flakes = 8;
        for (int i = 0; i < flakes; i++) {
            // Uniform within ±16 blocks on X and Z, and 4..12 blocks above the player on Y.
            double x = mc.f_91074_.m_20185_() + (random.m_188500_() * 2D - 1D) * RADIUS;
            double y = mc.f_91074_.m_20186_() + 4D + random.m_188500_() * 8D;
            double z = mc.f_91074_.m_20189_() + (random.m_188500_() * 2D - 1D) * RADIUS;
            // Falls straight down at 0.08..0.13 blocks per tick with no horizontal drift.
            level.m_7106_(ParticleTypes.f_175821_, x, y, z, 0D, -0.08D - random.m_188500_() * 0.05D, 0D);
        }
    }

    /** True if the biome's base temperature is at or above the configured snow ceiling. */
    private static boolean isBiomeTooWarmForSnow(Biome biome) {
        // A biome exactly at the ceiling counts as too warm. The config value is read on every
        // tick, so changes apply at once.
        return biome.m_47554_() >= Config.MAX_SNOW_TEMPERATURE.get().floatValue();
    }
}
