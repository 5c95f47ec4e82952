/*
 * Registers a client block-colour handler for six leaf blocks that shifts their foliage tint with
 * the season kept in ClientSeasonData. For tint layer 0 it starts from the natural foliage colour.
 * In autumn it blends toward a per-position autumn colour, and in winter it blends from that
 * autumn colour toward a per-position snow colour. Any other non-summer season blends from snow
 * back to the natural colour. The blend factor is the season progress times six, capped at 1, and
 * it is fixed at 1 when no real Level and position are given.
 */
package com.meldeno.client;

import com.meldeno.season.ClientSeasonData;
import com.meldeno.season.Season;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "meldeno", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class AutumnLeavesColor {
    /**
     * Both palettes have five entries; seasonTarget picks one per block position, so the same
     * block keeps the same shade every frame.
     */
    private static final int[] AUTUMN_PALETTE = {0xE07818, 0xC75B12, 0xD9A521, 0xA83C0E, 0xB8641B};
    private static final int[] SNOW_PALETTE = {0xF4FBF7, 0xEAF3ED, 0xDDE8E1, 0xEFF6F0, 0xD3E2D8};

    private AutumnLeavesColor() {
    }

    @SubscribeEvent
    public static void onRegisterBlockColors(RegisterColorHandlersEvent.Block event) {
        event.register(AutumnLeavesColor::tint, Blocks.f_50050_, Blocks.f_50052_, Blocks.f_50051_,
                Blocks.f_50053_, Blocks.f_50054_, Blocks.f_50055_);
    }

    private static int tint(BlockState state, @Nullable BlockAndTintGetter level, @Nullable BlockPos pos, int tintIndex) {
        // Only layer 0 is recoloured; any other layer gets -1, which applies no tint.
        if (tintIndex != 0) {
            return -1;
        }

        int base = naturalColor(state, level, pos);
        Season season = ClientSeasonData.getSeason();
        if (season == Season.SUMMER) {
            return base;
        }

        // Stays 1 when the getter is not a Level or pos is null, so the season colour shows in
        // full. Example: progress 0.1 gives 0.6, and progress 0.2 gives 1.2, which is capped to 1.
        float blend = 1.0F;
        if (level instanceof Level realLevel && pos != null) {
            blend = Math.min(1.0F, ClientSeasonData.getProgress(realLevel.m_46467_()) * 6.0F);
        }

        if (season == Season.AUTUMN) {
            return mix(base, seasonTarget(pos, AUTUMN_PALETTE), blend);
        }
        if (season == Season.WINTER) {
            return mix(seasonTarget(pos, AUTUMN_PALETTE), seasonTarget(pos, SNOW_PALETTE), blend);
        }
        // Once blend reaches 1, the blended value would equal base anyway, so base is returned
        // directly.
        if (blend < 1.0F) {
            return mix(seasonTarget(pos, SNOW_PALETTE), base, blend);
        }
        return base;
    }

    /**
     * Two leaf blocks use fixed FoliageColor values; the rest take the biome colour at pos, or a
     * default when level or pos is null.
     */
    private static int naturalColor(BlockState state, @Nullable BlockAndTintGetter level, @Nullable BlockPos pos) {
        if (state.m_60713_(Blocks.f_50052_)) {
            return FoliageColor.m_46112_();
        }
        if (state.m_60713_(Blocks.f_50051_)) {
            return FoliageColor.m_46106_();
        }
        return level != null && pos != null ? BiomeColors.m_108804_(level, pos) : FoliageColor.m_46113_();
    }

    private static int seasonTarget(@Nullable BlockPos pos, int[] palette) {
        // Without a position there is nothing to hash, so the first palette entry is used.
        if (pos == null) {
            return palette[0];
        }

        // Position hash so neighbouring leaves pick different palette entries
        int hash = pos.m_123341_() * 73856093 ^ pos.m_123343_() * 19349663 ^ pos.m_123342_() * 83492791;
        // The multiplications can overflow to a negative hash; floorMod still yields an index from
        // 0 to length-1, where % could go negative.
        return palette[Math.floorMod(hash, palette.length)];
    }

    /**
     * Interpolates each RGB channel linearly and drops any alpha bits. Example: red 0xE0 (224)
     * toward 0xF4 (244) at t=0.5 gives 234.
     */
    private static int mix(int a, int b, float t) {
        int ar = a >> 16 & 0xFF;
        int ag = a >> 8 & 0xFF;
        int ab = a & 0xFF;
        int br = b >> 16 & 0xFF;
        int bg = b >> 8 & 0xFF;
        int bb = b & 0xFF;
        int r = Math.round(ar + (br - ar) * t);
        int g = Math.round(ag + (bg - ag) * t);
        int bl = Math.round(ab + (bb - ab) * t);
        return r << 16 | g << 8 | bl;
    }
}
