package com.meldeno.effects;

import com.meldeno.config.Config;
import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Overworld winter effects around each player:
 *
 *  - Snow crust: during winter, random positions near each player gain snow
 *    layers in biomes cold enough for snow.
 *  - Freezing: during winter, sampled water under an open sky is scheduled to
 *    turn into ice after a delay, if it still qualifies then.
 *
 * Outside winter, pending freezes are dropped and a sweep over the surface
 * around each player removes snow and ice: gently in spring and autumn, and
 * completely during the final part of spring and in summer.
 */
@Mod.EventBusSubscriber(modid = "meldeno")
public final class WinterEffectsHandler {
    /** Delay in ticks before a sampled water cell is frozen. */
    private static final int FREEZE_DELAY_TICKS = 6000;

    /** Caps the pending-freeze map so a pathological world can't grow it. */
    private static final int MAX_PENDING_FREEZE = 4096;

    /** Cadence of the snow crust sampler. */
    private static final int WINTER_INTERVAL_TICKS = 10;

    /** Remaining spring time below which the surface is cleared as in summer. */
    private static final long FINAL_THAW_TICKS = 48_000L;

    /** Chance a sampled snow layer grows by one more layer. */
    private static final float SNOW_STACK_CHANCE = 0.75f;

    /** Gentle melting sweep cadence and per-player column budget. */
    private static final int MELT_INTERVAL_TICKS = 20;
    private static final int MELT_BUDGET_COLUMNS = 192;

    /** Per-visit chances to melt a snow layer or surface ice in the gentle sweep. */
    private static final float MELT_CHANCE = 0.90f;
    private static final float ICE_MELT_CHANCE = 0.35f;

    /** Clearing sweep cadence, per-player column budget, and sweep radius. */
    private static final int CLEAR_INTERVAL_TICKS = 5;
    private static final int CLEAR_BUDGET_COLUMNS = 384;
    private static final int SWEEP_RADIUS = 48;

    /** Snow samples per player per crust pass. */
    private static final int SNOW_SAMPLES_WINTER = 64;

    private static final Map<Long, Long> PENDING_FREEZE = new HashMap<>();

    private static final List<int[]> SWEEP_COLUMNS = buildSweepColumns(SWEEP_RADIUS);

    private static int sweepPointer = 0;

    private WinterEffectsHandler() {}

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase of a server-side tick runs this, so each overworld tick is handled
        // once.
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) {
            return;
        }
        if (!(event.level instanceof ServerLevel level)) {
            return;
        }
        if (level.m_46472_() != Level.f_46428_) {
            return;
        }

        // A single time value drives every cadence below, so the sweeps and samplers stay in step
        // with each other.
        long time = level.m_46467_();

        // Due freezes are processed before the season check.
        if (!PENDING_FREEZE.isEmpty()) {
            processPendingFreezes(level, time);
        }

        Season season = SeasonManager.getSeason(level);
        if (season == Season.WINTER) {
            // Snow sampling runs every 10 ticks. Freeze sampling runs at multiples of 20, which is
            // every second snow pass.
            if (time % WINTER_INTERVAL_TICKS != 0L) {
                return;
            }
            sampleSnowLayers(level);
            if (time % MELT_INTERVAL_TICKS == 0L) {
                sampleFreezeCandidates(level);
            }
            return;
        }

        // Outside winter nothing more freezes; the surface is melted gently,
        // or cleared during the final spring thaw and in summer.
        PENDING_FREEZE.clear();
        // With 24,000 ticks per day, this covers the last two days of spring.
        boolean finalThaw = season == Season.SPRING
                && SeasonManager.ticksUntilNext(level) <= FINAL_THAW_TICKS;

        if (!finalThaw && season != Season.SUMMER) {
            // spring/autumn: melt gently
            if (time % MELT_INTERVAL_TICKS == 0L) {
                sweepSurface(level, true);
            }
            return;
        }

        if (time % CLEAR_INTERVAL_TICKS == 0L) {
            sweepSurface(level, false);
        }
    }

    /**
     * Samples random positions near each player and schedules freezable water
     * cells to freeze after {@link #FREEZE_DELAY_TICKS}.
     */
    private static void sampleFreezeCandidates(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos center = player.m_20183_();
            // There are 24 samples per player. randomNear spans -20..20 horizontally and -4..8
            // vertically here.
            for (int i = 0; i < 24; i++) {
                BlockPos pos = randomNear(level, center, 20);
                if (isFreezableWater(level, pos)) {
                    long key = pos.m_121878_();
                    // A duplicate position keeps its first due time. Once the map holds 4096
                    // entries, new candidates are dropped until due entries are removed.
                    if (!PENDING_FREEZE.containsKey(key) && PENDING_FREEZE.size() < MAX_PENDING_FREEZE) {
                        // Time 12,000 gives a due time of 18,000.
                        PENDING_FREEZE.put(key, level.m_46467_() + FREEZE_DELAY_TICKS);
                    }
                }
            }
        }
    }

    /** Water under an open sky, in a biome cold enough to snow, with no water nearby. */
    private static boolean isFreezableWater(ServerLevel level, BlockPos pos) {
        FluidState fluid = level.m_6425_(pos);
        if (!fluid.m_164512_(Fluids.f_76193_)) {
            return false;
        }
        // The open-sky check is made on the block above the water, not on the water itself.
        if (!level.m_45527_(pos.m_7494_())) {
            return false;
        }
        Holder<Biome> biome = level.m_204166_(pos);
        return biome.m_203334_().m_198904_(pos) && !hasNearbyWater(level, pos);
    }

    /** True if any other block within two blocks horizontally is water. */
    private static boolean hasNearbyWater(ServerLevel level, BlockPos pos) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The centre is skipped so the cell being tested does not count as its own
                // neighbour.
                if (dx == 0 && dz == 0) {
                    continue;
                }
                cursor.m_122154_(pos, dx, 0, dz);
                if (level.m_8055_(cursor).m_60713_(Blocks.f_49990_)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void processPendingFreezes(ServerLevel level, long time) {
        var iterator = PENDING_FREEZE.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // Every tick scans all entries, up to 4096, while the map is non-empty. Only entries
            // whose due time has passed are handled.
            if (entry.getValue() > time) {
                continue;
            }
            iterator.remove();
            BlockPos pos = BlockPos.m_122022_(entry.getKey());
            // Conditions are checked again when the freeze falls due. Water whose sky, biome or
            // surroundings changed during the delay stays water.
            if (isFreezableWater(level, pos)) {
                level.m_7731_(pos, Blocks.f_50126_.m_49966_(), 3);
            }
        }
    }

    /**
     * Grows a snow crust around each player: open-sky air above suitable
     * ground gets a snow layer, existing layers stack higher, and open-sky
     * blocks of the sampled tag get a layer on top.
     */
    private static void sampleSnowLayers(ServerLevel level) {
        RandomSource random = level.f_46441_;
        float maxTemp = Config.MAX_SNOW_TEMPERATURE.get().floatValue();
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos center = player.m_20183_();
            for (int i = 0; i < SNOW_SAMPLES_WINTER; i++) {
                // This samples -24..24 horizontally and -4..12 vertically, a taller range than
                // freeze sampling uses.
                BlockPos pos = randomNear(level, center, 24, -4, 17);
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_()) {
                    if (level.m_45527_(pos)) {
                        Biome biome = level.m_204166_(pos).m_203334_();
                        if (snowAllowed(biome, maxTemp)) {
                            BlockState below = level.m_8055_(pos.m_7495_());
                            if (below.m_280555_()
                                    || below.m_204336_(BlockTags.f_13035_)) {
                                level.m_7731_(pos, Blocks.f_50125_.m_49966_(), 3);
                            }
                        }
                    }
                } else if (state.m_60713_(Blocks.f_50125_)) {
                    // Existing layers under an open sky stack up by chance,
                    // to at most 8.
                    int layers = state.m_61143_(SnowLayerBlock.f_56581_);
                    // The random roll comes last, so it is only used once the cap, sky and biome
                    // checks pass. Eight layers is the maximum.
                    if (layers < 8 && level.m_45527_(pos)
                            && snowAllowed(level.m_204166_(pos).m_203334_(), maxTemp)
                            && random.m_188501_() < SNOW_STACK_CHANCE) {
                        level.m_7731_(pos, state.m_61124_(SnowLayerBlock.f_56581_, layers + 1), 3);
                    }
                } else if (state.m_204336_(BlockTags.f_13035_) && !state.m_60713_(Blocks.f_50051_)) {
                    // a layer settles on top if the space above is open air
                    BlockPos above = pos.m_7494_();
                    if (level.m_8055_(above).m_60795_() && level.m_45527_(above)) {
                        Biome biome = level.m_204166_(pos).m_203334_();
                        if (snowAllowed(biome, maxTemp)) {
                            level.m_7731_(above, Blocks.f_50125_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    /** Biomes with precipitation whose base temperature is below the configured maximum. */
    private static boolean snowAllowed(Biome biome, float maxTemp) {
        // The comparison is strict, so a biome exactly at the configured maximum gets no snow.
        return biome.m_264473_() && biome.m_47554_() < maxTemp;
    }

    /**
     * Walks a rotating window of precomputed columns around each player and
     * either melts the top block gently or clears snow and ice from it.
     */
    private static void sweepSurface(ServerLevel level, boolean gentleMelt) {
        RandomSource random = level.f_46441_;
        int total = SWEEP_COLUMNS.size();
        int budget = gentleMelt ? MELT_BUDGET_COLUMNS : CLEAR_BUDGET_COLUMNS;
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos center = player.m_20183_();
            for (int i = 0; i < budget; i++) {
                // sweepPointer is shared by all players and both sweep modes, so players step
                // through one common window. floorMod keeps the index in range after the int
                // counter overflows to negative.
                int[] off = SWEEP_COLUMNS.get(Math.floorMod(sweepPointer++, total));
                int x = center.m_123341_() + off[0];
                int z = center.m_123343_() + off[1];
                // The WORLD_SURFACE height is the first free y above the top block, so the top
                // block sits one below it.
                int surface = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
                BlockPos pos = new BlockPos(x, surface - 1, z);
                if (gentleMelt) {
                    meltColumnTop(level, pos, random);
                } else {
                    clearColumnTop(level, pos);
                }
            }
        }
    }

    /** Melts a snow layer at or just below the surface, or turns surface ice
     *  back into water by chance where the biome is warm enough to rain. */
    private static void meltColumnTop(ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60713_(Blocks.f_50125_)) {
            meltSnowLayer(level, pos, state, random, MELT_CHANCE);
        } else if (state.m_60713_(Blocks.f_50126_)
                && random.m_188501_() < ICE_MELT_CHANCE
                && level.m_204166_(pos).m_203334_().m_198906_(pos)) {
            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
        } else if (state.m_60795_()) {
            // the heightmap top is air: check the block beneath for snow
            BlockState below = level.m_8055_(pos.m_7495_());
            if (below.m_60713_(Blocks.f_50125_)) {
                meltSnowLayer(level, pos.m_7495_(), below, random, MELT_CHANCE);
            }
        }
    }

    /** Removes all snow layers stacked at the top of a column, then turns ice
     *  below them back into water where the biome is warm enough to rain. */
    private static void clearColumnTop(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // This walks down through stacked snow blocks and stops at the first block that is not
        // snow. That block is then checked for ice.
        while (state.m_60713_(Blocks.f_50125_)) {
            level.m_7471_(pos, false);
            pos = pos.m_7495_();
            state = level.m_8055_(pos);
        }
        if (state.m_60713_(Blocks.f_50126_)
                && level.m_204166_(pos).m_203334_().m_198906_(pos)) {
            level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
        }
    }

    /** Precomputed (dx, dz) pairs at or inside the sweep radius, shuffled with
     *  a fixed seed so the rotating sweep window samples the disc evenly. */
    private static List<int[]> buildSweepColumns(int radius) {
        List<int[]> columns = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // The disc is inclusive and contains the centre. Radius 48 gives about 7,200
                // columns, so one player's full pass takes about 38 gentle sweeps or 19 clearing
                // sweeps.
                if (dx * dx + dz * dz <= radius * radius) {
                    columns.add(new int[] {dx, dz});
                }
            }
        }
        // A fixed seed keeps the column order the same on every run, so the window coverage is
        // reproducible.
        Collections.shuffle(columns, new Random(20260824L));
        return Collections.unmodifiableList(columns);
    }

    /** With the given chance, one layer wears off (or the last layer is removed). */
    private static void meltSnowLayer(
            ServerLevel level, BlockPos pos, BlockState state, RandomSource random, float chance) {
        // The roll is uniform in [0, 1), so a chance of 0.90 melts on 90% of visits.
        if (random.m_188501_() >= chance) {
            return;
        }
        int layers = state.m_61143_(SnowLayerBlock.f_56581_);
        // The last layer is removed rather than set to zero, because a snow layer holds 1 to 8
        // layers.
        if (layers > 1) {
            level.m_7731_(pos, state.m_61124_(SnowLayerBlock.f_56581_, layers - 1), 3);
        } else {
            level.m_7471_(pos, false);
        }
    }

    private static BlockPos randomNear(ServerLevel level, BlockPos center, int radius) {
        return randomNear(level, center, radius, -4, 13);
    }

    /**
     * Offsets are yMin inclusive to yMin + ySpan exclusive. With -4 and 13 this gives -4..8.
     */
    private static BlockPos randomNear(
            ServerLevel level, BlockPos center, int radius, int yMin, int ySpan) {
        RandomSource random = level.f_46441_;
        return center.m_7918_(
                random.m_188503_(radius * 2 + 1) - radius,
                yMin + random.m_188503_(ySpan),
                random.m_188503_(radius * 2 + 1) - radius);
    }
}
