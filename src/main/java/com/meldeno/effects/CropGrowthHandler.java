package com.meldeno.effects;

import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adjusts crop growth based on the current season during Overworld ticks.
 */
@Mod.EventBusSubscriber(modid = "meldeno")
public final class CropGrowthHandler {

    /**
     * Shared across all levels and not seeded from the world, so growth outcomes are not
     * repeatable between runs.
     */
    private static final RandomSource RANDOM = RandomSource.m_216327_();

    private CropGrowthHandler() {}

    /**
     * Prevents crop growth during winter unless the crops are on a heated farm.
     * Applies random growth chance boosts during certain seasons.
     */
    @SubscribeEvent
    public static void onCropGrowPre(BlockEvent.CropGrowEvent.Pre event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        // Any level other than the one compared against keeps its default growth.
        if (level.m_46472_() != Level.f_46428_) {
            return;
        }

        Season season = SeasonManager.getSeason(level);

        switch (season) {
            case WINTER -> {
                // Winter prevents all growth by default
                // But if the crop is on a heated farmland block, allow some growth
                if (isOnHeatedFarm(level, event.getPos())) {
                    // Three of ten outcomes are denied, so on tracked farmland about 70% of winter
                    // growth attempts still go ahead.
                    if (RANDOM.m_188503_(10) < 3) {
                        event.setResult(Event.Result.DENY);
                    }
                } else {
                    event.setResult(Event.Result.DENY);
                }
            }
            case SPRING -> {
                // Spring: 20% chance skip growth
                if (RANDOM.m_188503_(5) == 0) {
                    event.setResult(Event.Result.DENY);
                } else if (RANDOM.m_188501_() < 0.15f) {
                    // otherwise 15% chance to advance one stage directly
                    boostCrop(level, event.getPos(), event.getState());
                    // Denying after the manual boost keeps the normal growth from also applying to
                    // the same attempt.
                    event.setResult(Event.Result.DENY);
                }
            }
            case SUMMER -> {
                // Slight boost for all crops in summer
                if (RANDOM.m_188501_() < 0.25f) {
                    // The result is left unset here, so the normal growth decision still follows
                    // the boost.
                    boostCrop(level, event.getPos(), event.getState());
                }
            }
            case AUTUMN -> {
                // 30% chance skip growth
                if (RANDOM.m_188503_(10) < 3) {
                    event.setResult(Event.Result.DENY);
                }
            }
            default -> {
            }
        }
    }

    private static boolean isOnHeatedFarm(ServerLevel level, BlockPos cropPos) {
        // The tracker is keyed by the block under the crop, not by the crop itself.
        BlockPos farmlandPos = cropPos.m_7495_();
        return HeatedFarmTracker.get(level).contains(farmlandPos);
    }

    private static void boostCrop(ServerLevel level, BlockPos pos, BlockState state) {
        // States whose block is not a CropBlock are left untouched.
        if (!(state.m_60734_() instanceof CropBlock crop)) {
            return;
        }
        // Guard before the increment: age + 1 is only written when this check is false.
        if (crop.m_52307_(state)) {
            return;
        }
        int age = crop.m_52305_(state) + 1;
        level.m_7731_(pos, crop.m_52289_(age), 3);
    }
}
