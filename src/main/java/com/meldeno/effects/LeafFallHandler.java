package com.meldeno.effects;

import com.meldeno.blocks.FallenLeavesPileBlock;
import com.meldeno.registry.ModBlocks;
import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Spawns fallen-leaf piles under leaves near players in autumn and removes leftovers in other
 * seasons; only one level is processed.
 */
@Mod.EventBusSubscriber(modid = "meldeno")
public final class LeafFallHandler {

    // How often (in ticks) we attempt to spawn a fallen leaves pile
    private static final int INTERVAL_TICKS = 20; // 1 second
    // Number of position samples per player per interval
    private static final int SAMPLES_PER_PLAYER = 32;
    // Spawn radius around player (x/z)
    private static final int RADIUS = 24;
    // Chance a leaf block actually drops a pile (lower = less lag)
    private static final float PILE_CHANCE = 0.20f;
    // Maximum drop distance from leaves down to ground
    private static final int MAX_FALL_DISTANCE = 14;

    // Cleanup: remove leftover piles around players outside autumn
    private static final int CLEANUP_INTERVAL_TICKS = 10;
    /**
     * The disc at radius 32 spans a 65 × 65 square, about 3,200 columns.
     */
    private static final int CLEANUP_RADIUS = 32;
    // Columns checked per player per cleanup pass (limits per-tick cost)
    private static final int CLEANUP_BUDGET = 256;
    private static final List<int[]> CLEANUP_COLUMNS = buildColumns(CLEANUP_RADIUS);
    /**
     * Shared by all players and by clearFallenLeaves; each pass starts where the previous one
     * stopped.
     */
    private static int cleanupPointer = 0;

    private static final RandomSource RANDOM = RandomSource.m_216327_();

    private LeafFallHandler() {}

    /**
     * Clears all fallen leaf piles near every player.
     */
    public static void clearFallenLeaves(ServerLevel level) {
        // An Integer.MAX_VALUE budget is capped by the column count, so each player's whole disc
        // is checked once.
        sweepPiles(level, Integer.MAX_VALUE);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;

        // During autumn, spawn new fallen leaves. Outside it, only clean up the
        // leftovers. All operations are bounded per player.
        if (SeasonManager.getSeason(level) != Season.AUTUMN) {
            // Every 10 ticks; with budget 256 one player's disc is covered in about 13 passes,
            // roughly 130 ticks.
            if (level.m_46467_() % CLEANUP_INTERVAL_TICKS == 0) {
                sweepPiles(level, CLEANUP_BUDGET);
            }
            return;
        }

        // Spawning runs every 20 ticks: at most 32 samples, and so 32 placements, per player per
        // second.
        if (level.m_46467_() % INTERVAL_TICKS != 0) return;

        for (ServerPlayer player : level.m_6907_()) {
            BlockPos origin = player.m_20183_();
            for (int i = 0; i < SAMPLES_PER_PLAYER; i++) {
                // Bound 2 × 24 + 1 = 49 gives offsets -24..24 inclusive.
                int dx = RANDOM.m_188503_(RADIUS * 2 + 1) - RADIUS;
                int dy = -6 + RANDOM.m_188503_(21); // -6..+14 around player
                int dz = RANDOM.m_188503_(RADIUS * 2 + 1) - RADIUS;
                BlockPos sample = origin.m_7918_(dx, dy, dz);

                BlockState sampleState = level.m_8055_(sample);
                // Only leaves whose boolean property is false can shed, and then only one such hit
                // in five.
                if (sampleState.m_204336_(BlockTags.f_13035_)
                        && !sampleState.m_61143_(LeavesBlock.f_54419_)
                        && RANDOM.m_188501_() < PILE_CHANCE) {
                    placePileBelow(level, sample);
                }
            }
        }
    }

    /**
     * Passable for falling leaves: air, leaves, or tagged replaceable blocks — but NOT
     * another fallen-leaves pile (so the fall is capped at the first pile's surface).
     */
    private static boolean canFallThrough(BlockState state) {
        // Checked before the tag tests so a pile stops the fall whatever tags it carries.
        if (state.m_60734_() instanceof FallenLeavesPileBlock) return false;
        return state.m_60795_()
                || state.m_204336_(BlockTags.f_13035_)
                || (state.m_204336_(BlockTags.f_278394_) && !state.m_278721_());
    }

    private static void placePileBelow(ServerLevel level, BlockPos leafPos) {
        // Starts at the leaf itself, which passes canFallThrough, so the loop always takes at
        // least one step down.
        BlockPos.MutableBlockPos descend = new BlockPos.MutableBlockPos(leafPos.m_123341_(), leafPos.m_123342_(), leafPos.m_123343_());
        BlockState belowState = level.m_8055_(descend);

        int fallen = 0;
        // Capped at 14 steps, so the landing block is at most 14 below the leaf.
        while (fallen < MAX_FALL_DISTANCE && canFallThrough(belowState)) {
            descend.m_122173_(Direction.DOWN);
            belowState = level.m_8055_(descend);
            fallen++;
        }

        // Did not hit a solid ground block within MAX_FALL_DISTANCE — skip.
        if (canFallThrough(belowState)) return;
        // Also rejects landing blocks whose state fails this check.
        if (!belowState.m_280296_()) return;

        // The block above the landing was passed through or is the starting leaf, so it is never
        // the landing block.
        BlockPos placePos = descend.m_7494_();
        BlockState placeState = level.m_8055_(placePos);
        // Don't stack a new pile on top of another pile or overwrite solid blocks.
        boolean canPlace = placeState.m_60795_()
                || (placeState.m_204336_(BlockTags.f_278394_) && !placeState.m_278721_()
                        && !(placeState.m_60734_() instanceof FallenLeavesPileBlock));
        if (!canPlace) return;

        level.m_7731_(placePos, ModBlocks.FALLEN_LEAVES_PILE.get().m_49966_(), 3);
    }

    /**
     * Removes fallen-leaves pile blocks near each player - up to {@code budget} column
     * checks per player per pass (rotating).
     */
    private static void sweepPiles(ServerLevel level, int budget) {
        int size = CLEANUP_COLUMNS.size();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos origin = player.m_20183_();
            int checked = 0;
            // checked grows with i, so the loop stops after min(size, budget) columns.
            for (int i = 0, idx = cleanupPointer; i < size && checked < budget; i++, idx = (idx + 1) % size, checked++) {
                int[] col = CLEANUP_COLUMNS.get(idx);
                int x = origin.m_123341_() + col[0];
                int z = origin.m_123343_() + col[1];
                // The scan starts just below the heightmap top and walks down through air, leaves
                // and replaceable non-pile blocks.
                int top = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
                pos.m_122178_(x, top - 1, z);
                BlockState state = level.m_8055_(pos);

                int guard = 0;
                // At most 16 steps, so piles under deeper canopy or plants are missed on this
                // pass.
                while (guard < 16 && (state.m_60795_() || state.m_204336_(BlockTags.f_13035_)
                        || (state.m_204336_(BlockTags.f_278394_) && !state.m_278721_()
                                && !(state.m_60734_() instanceof FallenLeavesPileBlock)))) {
                    pos.m_122173_(Direction.DOWN);
                    state = level.m_8055_(pos);
                    guard++;
                }

                if (state.m_60734_() instanceof FallenLeavesPileBlock) {
                    level.m_7471_(pos.m_7949_(), false);
                }
            }
            // With several players each takes the next slice, so the rotation advances by budget
            // per player per pass.
            cleanupPointer = (cleanupPointer + checked) % size;
        }
        if (budget == Integer.MAX_VALUE && size > 0) {
            // After a full sweep the rotation restarts at the first column.
            cleanupPointer = 0;
        }
    }

    private static List<int[]> buildColumns(int radius) {
        List<int[]> columns = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Boundary cells count: at radius 32, (32, 0) is included but (23, 23) is not,
                // since 529 + 529 = 1058 > 1024.
                if (dx * dx + dz * dz <= radius * radius) columns.add(new int[] {dx, dz});
            }
        }
        // A fixed seed gives the same order every run while scattering each budgeted slice across
        // the disc instead of sweeping row by row.
        Collections.shuffle(columns, new Random(20260824L));
        return Collections.unmodifiableList(columns);
    }
}
