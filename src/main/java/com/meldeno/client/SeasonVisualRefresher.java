package com.meldeno.client;

import com.meldeno.season.ClientSeasonData;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forces all rendered chunk sections to be rebuilt when the season changes, so already-loaded foliage,
 * vines and grass pick up the new season right away.
 */
@Mod.EventBusSubscriber(modid = "meldeno", value = Dist.CLIENT)
public final class SeasonVisualRefresher {
    /**
     * -1 means no season seen yet in the current world.
     */
    private static int lastSeasonIndex = -1;

    private SeasonVisualRefresher() {
    }

    /** On a season change, dirty every rendered section so foliage/vines refresh immediately. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The client tick event fires for both phases; acting only on END runs this once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            // Reset on leaving a world, so the first season seen in the next world is not taken as
            // a change.
            lastSeasonIndex = -1;
            return;
        }
        int current = ClientSeasonData.getSeason().index;
        if (current == lastSeasonIndex) {
            return;
        }
        // On joining, sections are already built with the current season, so only later changes
        // trigger a rebuild.
        boolean firstObservation = lastSeasonIndex == -1;
        lastSeasonIndex = current;
        if (!firstObservation) {
            markAllSectionsDirty(mc);
        }
    }

    /** Marks every section within the render distance as dirty so all loaded chunks rebuild on the new season. */
    private static void markAllSectionsDirty(Minecraft mc) {
        // Radius is in chunks. Cost is (2r+1)² columns times the section count, e.g. r = 12 over
        // 24 sections is 15000 calls. getMaxSection is exclusive, hence y < maxY.
        int radius = mc.f_91066_.m_231984_().m_231551_();
        BlockPos playerPos = mc.f_91074_.m_20183_();
        int playerSectionX = SectionPos.m_123171_(playerPos.m_123341_());
        int playerSectionZ = SectionPos.m_123171_(playerPos.m_123343_());
        int minY = mc.f_91073_.m_151560_();
        int maxY = mc.f_91073_.m_151561_();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int y = minY; y < maxY; y++) {
                    mc.f_91060_.m_109770_(playerSectionX + dx, y, playerSectionZ + dz);
                }
            }
        }
    }
}
