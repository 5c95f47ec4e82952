/*
 * Cauldron evaporation runs from the server level tick and acts only in the overworld. Its state
 * is a static column queue and a next-scan time, shared by every level that passes those checks. A
 * scan is queued only when its time has come and the previous queue has fully drained. Each later
 * tick takes columns off the queue and walks them.
 */
package com.meldeno.effects;

import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Summer water evaporation: during summer in the overworld, periodically scan
 * the columns around players and lower any non-empty water cauldron under open
 * sky by one level per scan while it isn't raining.
 *
 * Columns are queued once per scan interval and drained a fixed number per tick,
 * so the work is spread out. Outside summer the queue is cleared.
 */
@Mod.EventBusSubscriber(modid = "meldeno")
public final class CauldronEvaporationHandler {

    private CauldronEvaporationHandler() {}

    private static final long SCAN_INTERVAL_TICKS = 24000L;
    private static final long FIRST_SCAN_DELAY_TICKS = 200L;
    private static final int  SCAN_RADIUS = 48;
    private static final int  COLUMNS_PER_TICK = 128;

    private static final ArrayDeque<Long> COLUMN_QUEUE = new ArrayDeque<>();
    /**
     * Long.MIN_VALUE marks that no scan is scheduled. Resetting to it outside summer makes the
     * first scan of a new summer wait FIRST_SCAN_DELAY_TICKS.
     */
    private static long nextScanTime = Long.MIN_VALUE;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;
        if (SeasonManager.getSeason(level) != Season.SUMMER) {
            COLUMN_QUEUE.clear();
            nextScanTime = Long.MIN_VALUE;
            return;
        }

        long time = level.m_46468_();
        if (nextScanTime == Long.MIN_VALUE) {
            nextScanTime = time + FIRST_SCAN_DELAY_TICKS;
        } else if (time >= nextScanTime && COLUMN_QUEUE.isEmpty()) {
            queueColumnsAroundPlayers(level);
            nextScanTime = time + SCAN_INTERVAL_TICKS;
        }
        drainColumns(level);
    }

    private static void queueColumnsAroundPlayers(ServerLevel level) {
        // Deduplicates columns where players' areas overlap. One player adds 97 x 97 = 9409
        // columns, which drain in 74 ticks at 128 per tick.
        Set<Long> seen = new HashSet<>();
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos center = player.m_20183_();
            for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
                for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                    int x = center.m_123341_() + dx;
                    int z = center.m_123343_() + dz;
                    // Puts x in the high 32 bits and z in the low 32 bits. z is masked so a
                    // negative value doesn't sign-extend over x; x=1, z=-1 packs to
                    // 0x00000001_FFFFFFFF.
                    long packed = ((long) x << 32) ^ (z & 0xFFFF_FFFFL);
                    if (seen.add(packed)) COLUMN_QUEUE.add(packed);
                }
            }
        }
    }

    private static void drainColumns(ServerLevel level) {
        if (COLUMN_QUEUE.isEmpty()) return;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int minY = level.m_141937_();
        int maxY = level.m_151558_();
        for (int processed = 0; processed < COLUMNS_PER_TICK && !COLUMN_QUEUE.isEmpty(); processed++) {
            long packed = COLUMN_QUEUE.poll();
            // Shifting right by 32 recovers x, and the int cast keeps the low 32 bits, which
            // restores z with its sign.
            int x = (int) (packed >> 32);
            int z = (int) packed;
            for (int y = minY; y < maxY; y++) {
                pos.m_122178_(x, y, z);
                BlockState state = level.m_8055_(pos);
                // Skips every other block, and any state whose level property is not positive.
                if (!state.m_60713_(Blocks.f_152476_)
                        || state.m_61143_(LayeredCauldronBlock.f_153514_) <= 0) continue;
                // The sky check uses the block above the cauldron, and each match drops one level.
                if (!level.m_46471_() && level.m_45527_(pos.m_7494_())) {
                    LayeredCauldronBlock.m_153559_(state, level, pos);
                }
            }
        }
    }
}
