/*
 * Checks heated farmland, the tracker of its positions, season-dependent crop growth and fur
 * drops. Heated farmland is planted with a right click, stays wet and resists trampling only while
 * its position is tracked, and the tracker persists across server restarts. Growth and drop
 * chances are measured as shares over TRIALS runs and compared within TOLERANCE, while the
 * all-or-nothing cases use an exact tolerance of 0.
 */
package com.meldeno.effects;

import static com.meldeno.TestGame.tick;
import static com.meldeno.season.SeasonManager.forceSeason;
import static org.junit.jupiter.api.Assertions.*;

import com.meldeno.TestGame;
import com.meldeno.registry.ModBlocks;
import com.meldeno.registry.ModItems;
import com.meldeno.season.Season;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

class FarmingTest {
    private static final int TRIALS = 10000;
    /**
     * With 10000 trials, the standard deviation of a share near 0.5 is about 0.005, so 0.04 allows
     * roughly eight of them.
     */
    private static final double TOLERANCE = 0.04;

    private static InteractionResult rightClick(BlockPos pos) {
        // A right click through the client on the top face of pos, with whatever the player holds
        // in the main hand.
        return Minecraft.m_91087_().f_91072_.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, pos));
    }

    private static BlockState farmland(int moisture) {
        // States are compared whole, so the moisture value must match exactly.
        return Blocks.f_50093_.m_49966_().m_61124_(FarmBlock.f_53243_, moisture);
    }

    @Test
    void heatedFarmlandPlantsTheSeedAndStaysWetAndUntrampled() {
        MinecraftServer server = TestGame.startServer();
        ServerPlayer player = TestGame.join(server, 0);
        ServerLevel level = server.m_129783_();
        BlockPos soil = new BlockPos(-5, -1, -7), other = new BlockPos(3, 63, 3);
        BlockState heated = ModBlocks.HEATED_FARMLAND.get().m_49966_();
        level.m_7731_(soil, heated, 3);
        level.m_7731_(other, heated, 3);
        ItemStack seeds = new ItemStack(Items.WHEAT_SEEDS, 5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        // A stick is not taken: the click passes and nothing changes.
        assertEquals(InteractionResult.PASS, rightClick(soil));
        player.m_21008_(InteractionHand.MAIN_HAND, seeds);
        level.m_7731_(soil.m_7494_(), Blocks.STONE.m_49966_(), 3);
        rightClick(soil);
        // With the block above taken, the soil stays heated farmland and all 5 seeds are kept.
        assertEquals(List.of(heated, 5), List.of(level.m_8055_(soil), seeds.m_41613_()));

        level.m_7471_(soil.m_7494_(), false);
        // Once the space above is clear, one click turns the soil into farmland(7), plants wheat,
        // uses one seed and plays the sound.
        assertEquals(InteractionResult.CONSUME, rightClick(soil));
        assertEquals(List.of(farmland(7), Blocks.WHEAT.m_49966_(), 4),
                List.of(level.m_8055_(soil), level.m_8055_(soil.m_7494_()), seeds.m_41613_()));
        assertTrue(level.sounds().contains(SoundEvents.f_11839_.toString()));
        player.m_150110_().f_35937_ = true;
        // With f_35937_ set, the second heated block also becomes farmland(7), and the seed count
        // stays at 4.
        rightClick(other);
        assertEquals(List.of(farmland(7), 4), List.of(level.m_8055_(other), seeds.m_41613_()));

        level.m_7731_(soil, farmland(0), 3);
        level.m_7731_(other, Blocks.DIRT.m_49966_(), 3);
        // Over 40 ticks the tracked soil is wetted from 0 back to 7, while "other", now dirt, is
        // dropped from the tracker.
        tick(server, 40);
        assertEquals(farmland(7), level.m_8055_(soil));
        level.m_7731_(other, farmland(7), 3);
        Blocks.f_50093_.m_142072_(level, farmland(7), soil, player, 3F);
        Blocks.f_50093_.m_142072_(level, farmland(7), other, player, 3F);
        // After the same fall on both, the tracked soil is kept, while the untracked "other" is
        // trampled to dirt.
        assertEquals(List.of(farmland(7), Blocks.DIRT.m_49966_()), List.of(level.m_8055_(soil), level.m_8055_(other)));
    }

    @Test
    void trackerSurvivesRestartsWithEdgePositionsAndForgetsDroppedOnes() {
        Path world = TestGame.GAME_DIR.resolve("saves").resolve("tracker");
        // The corners of the horizontal range and the height range, plus a small negative
        // position, test how positions are stored.
        List<BlockPos> edges = List.of(new BlockPos(-30000000, -64, 29999999), new BlockPos(29999999, 319, -30000000),
                new BlockPos(-1, 0, -1));
        MinecraftServer server = MinecraftServer.start(world);
        edges.forEach(HeatedFarmTracker.get(server.m_129783_())::mark);
        server.stop();
        server = MinecraftServer.start(world);
        for (BlockPos pos : edges) assertTrue(HeatedFarmTracker.get(server.m_129783_()).contains(pos), pos::toString);
        // The existing comment explains why every position goes.
        tick(server, 40); // the host keeps no blocks over a restart: no position is farmland, all are dropped
        server.stop();
        server = MinecraftServer.start(world);
        assertFalse(HeatedFarmTracker.get(server.m_129783_()).contains(edges.get(0)));
        server.stop();
    }

    private static double[] shares(double[] counts) {
        // Turns counts into shares in place and answers the same array.
        for (int i = 0; i < counts.length; i++) counts[i] /= TRIALS;
        return counts;
    }

    private static double[] growth(ServerLevel level, BlockPos crop) {
        return growth(level, crop, (CropBlock) Blocks.WHEAT);
    }

    /** Shares of random ticks that left a new crop at age 0, 1 and 2. */
    private static double[] growth(ServerLevel level, BlockPos crop, CropBlock block) {
        double[] shares = new double[3];
        for (int i = 0; i < TRIALS; i++) {
            // Each trial places a new crop with flag 2, and one random tick follows; an age above
            // 2 would throw ArrayIndexOutOfBoundsException.
            level.m_7731_(crop, block.m_49966_(), 2);
            level.randomTick(crop);
            shares[block.m_52305_(level.m_8055_(crop))]++;
        }
        return shares(shares);
    }

    @Test
    void cropsGrowBySeasonAndOnlyOnHeatedFarmlandInWinter() {
        MinecraftServer server = TestGame.startServer();
        ServerLevel level = server.m_129783_();
        BlockPos crop = new BlockPos(0, 64, 0), heated = new BlockPos(4, 64, 0);
        HeatedFarmTracker.get(level).mark(heated.m_7495_());
        forceSeason(level, Season.WINTER);
        // In the overworld in winter a crop never grows, and in the Nether it always grows one
        // stage; on the tracked position the share is 0.7.
        assertArrayEquals(new double[] {1, 0, 0}, growth(level, crop), 0);
        assertArrayEquals(new double[] {0, 1, 0}, growth(server.getLevel(Level.NETHER), crop), 0);
        assertArrayEquals(new double[] {0.3, 0.7, 0}, growth(level, heated), TOLERANCE);
        forceSeason(level, Season.SPRING);
        // Spring grows 80% of the time; summer always grows, and 25% of the time by two stages;
        // autumn grows 70% of the time.
        assertArrayEquals(new double[] {0.2, 0.8, 0}, growth(level, crop), TOLERANCE);
        forceSeason(level, Season.SUMMER);
        assertArrayEquals(new double[] {0, 0.75, 0.25}, growth(level, crop), TOLERANCE);
        // Beetroots keep their age in a property of their own.
        assertArrayEquals(new double[] {0, 0.75, 0.25}, growth(level, crop, (CropBlock) Blocks.BEETROOTS), TOLERANCE);
        forceSeason(level, Season.AUTUMN);
        assertArrayEquals(new double[] {0.3, 0.7, 0}, growth(level, crop), TOLERANCE);
    }

    /** Shares of deaths that dropped 0 to 3 fur. */
    private static double[] fur(ServerLevel level, Supplier<LivingEntity> mob) {
        double[] shares = new double[4];
        for (int i = 0; i < TRIALS; i++) {
            // Clearing the list first means only the drops of this death are counted; the fur
            // counts of all item stacks are summed.
            level.entities().clear();
            LivingEntity entity = mob.get();
            level.addFreshEntity(entity);
            entity.die();
            shares[level.entities().stream().map(e -> ((ItemEntity) e).getItem())
                    .filter(s -> s.m_150930_(ModItems.FUR.get())).mapToInt(ItemStack::m_41613_).sum()]++;
        }
        return shares(shares);
    }

    @Test
    void furDropsByMobTypeButNoneFromTamedAnimals() {
        ServerLevel level = TestGame.startServer().m_129783_();
        // Mob type f_20514_ drops 2 or 3 fur at equal odds, f_20499_ drops 0 or 1, and f_20452_
        // drops 0 70% of the time.
        assertArrayEquals(new double[] {0, 0, 0.5, 0.5}, fur(level, () -> EntityType.f_20514_.create(level)), TOLERANCE);
        assertArrayEquals(new double[] {0.5, 0.5, 0, 0}, fur(level, () -> EntityType.f_20499_.create(level)), TOLERANCE);
        assertArrayEquals(new double[] {0.7, 0.3, 0, 0}, fur(level, () -> EntityType.f_20452_.create(level)), TOLERANCE);
        TamableAnimal wolf = new TamableAnimal(EntityType.f_20514_, level);
        wolf.setTame(true);
        // The same tamed wolf instance is added and killed in every trial, and it must never drop
        // fur.
        assertArrayEquals(new double[] {1, 0, 0, 0}, fur(level, () -> wolf), 0);
    }
}
