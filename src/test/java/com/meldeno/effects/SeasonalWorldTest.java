/*
 * Checks seasonal world effects on a server from TestGame: autumn leaf piles and their removal,
 * winter snow and ice and the spring thaw, the thinning of snow layers, and summer cauldrons
 * losing levels. Helpers floor a square of columns around the players, walk that square, and scan
 * a wider fixed box for one block type. Each test forces a season with forceSeason, runs ticks,
 * then asserts on what the scan finds. Cauldrons are read position by position instead, because
 * two of them sit at y -64 and 319, outside the scanned heights.
 */
package com.meldeno.effects;

import static com.meldeno.TestGame.tick;
import static com.meldeno.season.SeasonManager.forceSeason;
import static org.junit.jupiter.api.Assertions.*;

import com.meldeno.TestGame;
import com.meldeno.config.Config;
import com.meldeno.registry.ModBlocks;
import com.meldeno.season.Season;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class SeasonalWorldTest {
    /**
     * Half-width of the square: x and z each run from -22 to 22, so a row holds 45 columns, which
     * is where the counts 14 * 45 and 23 * 45 below come from.
     */
    private static final int R = 22;

    private interface Column { void at(int x, int z); }

    private static void area(Column column) {
        for (int x = -R; x <= R; x++) for (int z = -R; z <= R; z++) column.at(x, z);
    }

    private static void set(ServerLevel level, int x, int y, int z, Block block) {
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    private static BlockState snow(int layers) {
        return Blocks.f_50125_.m_49966_().m_61124_(SnowLayerBlock.f_56581_, layers);
    }

    /** A fresh overworld in spring, two players at (0, 64, 0) on a stone floor at y 63 out to R. */
    private static ServerLevel floored(MinecraftServer server) {
        TestGame.join(server, 0);
        server.login("Other", null);
        tick(server, 1);
        ServerLevel level = server.m_129783_();
        area((x, z) -> set(level, x, 63, z, Blocks.STONE));
        return level;
    }

    /**
     * The piles after 600 ticks of autumn under leaves at y 66-69 and 72-77 over the floor, persistent
     * where x is below the given one, on the ground each column is given.
     */
    private static Set<BlockPos> piles(MinecraftServer server, int persistentBelowX, Column ground) {
        ServerLevel level = floored(server);
        area((x, z) -> {
            for (int y = 66; y <= 77; y++) {
                // Skipping y 70 and 71 splits the leaves into two stacks with a two-block gap, so
                // every upper leaf has the lower stack beneath it.
                if (y < 70 || y > 71) level.m_7731_(new BlockPos(x, y, z),
                        Blocks.f_50050_.m_49966_().m_61124_(LeavesBlock.f_54419_, x < persistentBelowX), 3);
            }
        });
        // The ground callback runs after the leaves, so it can still change the floor or fill y 64
        // under them.
        area(ground);
        forceSeason(level, Season.AUTUMN);
        tick(server, 600);
        return find(level, ModBlocks.FALLEN_LEAVES_PILE.get()).keySet();
    }

    /** The states of the block within 48 of the origin, from y 40 to 90. */
    private static Map<BlockPos, BlockState> find(ServerLevel level, Block block) {
        Map<BlockPos, BlockState> found = new LinkedHashMap<>();
        // Scans 97 * 97 * 51 = 479,859 positions in x, z, y order. The LinkedHashMap keeps that
        // order, so key lists copied from it come out the same on every run.
        for (int x = -48; x <= 48; x++) for (int z = -48; z <= 48; z++) for (int y = 40; y <= 90; y++) {
            BlockState state = level.m_8055_(new BlockPos(x, y, z));
            if (state.m_60713_(block)) found.put(new BlockPos(x, y, z), state);
        }
        return found;
    }

    private static int layers(ServerLevel level) {
        return find(level, Blocks.f_50125_).values().stream().mapToInt(s -> s.m_61143_(SnowLayerBlock.f_56581_)).sum();
    }

    private static List<Map<BlockPos, BlockState>> snowAndIce(ServerLevel level) {
        return List.of(find(level, Blocks.f_50125_), find(level, Blocks.f_50126_));
    }

    @Test
    void leavesFallInAutumnOntoGroundButNotOntoPilesAndAreSweptAwayOutsideIt() {
        MinecraftServer server = TestGame.startServer();
        ServerLevel level = server.m_129783_();
        Block pile = ModBlocks.FALLEN_LEAVES_PILE.get();
        // With -8, leaves are persistent only for x below -8. The ground puts a pile at y 64 in
        // every column with x from 9 to 22.
        var piles = piles(server, -8, (x, z) -> { if (x > 8) set(level, x, 64, z, pile); });
        assertTrue(piles.stream().allMatch(p -> p.m_123342_() == 64 && p.m_123341_() >= -8), piles::toString);
        assertTrue(piles.stream().filter(p -> p.m_123341_() <= 8).count() > 5, piles::toString);
        // x from 9 to 22 is 14 columns, times 45 values of z, giving 630. The preset piles are
        // neither added to nor removed.
        assertEquals(14 * 45, piles.stream().filter(p -> p.m_123341_() > 8).count());

        set(level, 40, 64, 0, pile);
        // The pile at x 40, outside the square, survives the switch to winter, and no other pile
        // is left in the box, with no tick in between.
        forceSeason(level, Season.WINTER);
        assertEquals(List.of(new BlockPos(40, 64, 0)), List.copyOf(find(level, pile).keySet()));
        // Refills the whole square with piles; after 140 spring ticks they are cleared again, and
        // the pile at x 40 is still the only one.
        area((x, z) -> set(level, x, 64, z, pile));
        forceSeason(level, Season.SPRING);
        tick(server, 140);
        assertEquals(List.of(new BlockPos(40, 64, 0)), List.copyOf(find(level, pile).keySet()));
    }

    @Test
    void leavesFallThroughLeavesAndPlantsButNotIntoWaterNorFartherThanFourteen() {
        MinecraftServer server = TestGame.startServer();
        ServerLevel level = server.m_129783_();
        // With -R no leaves are persistent. Grass goes at y 64 for x below -8 and f_49990_ at y 64
        // from -8 to 8. For x above 8 the floor is opened and stone is put at y 51, so the first
        // space above ground there, y 52, is 14 below the lowest leaves at y 66.
        var piles = piles(server, -R, (x, z) -> {
            if (x < -8) set(level, x, 64, z, Blocks.GRASS);
            else if (x <= 8) set(level, x, 64, z, Blocks.f_49990_);
            else { set(level, x, 63, z, Blocks.AIR); set(level, x, 51, z, Blocks.STONE); }
        });
        assertTrue(piles.size() > 5);
        // Piles appear only in the grass band, at y 64 where the grass stood.
        assertTrue(piles.stream().allMatch(p -> p.m_123342_() == 64 && p.m_123341_() < -8), piles::toString);
    }

    @Test
    void winterSnowsAndFreezesStillOpenWaterThenSpringMeltsAndTheThawClears() {
        MinecraftServer server = TestGame.startServer();
        ServerLevel level = floored(server);
        level.setBiome(new Biome(0.1F, true, 0));
        area((x, z) -> {
            // Java's % keeps the sign of x, so for negative x, x % 3 is 0, -1 or -2 and never 1.
            // The extra row at z -21 therefore adds blocks only at positive x.
            if (x % 3 == 0 && z % 3 == 0 || z == -21 && x % 3 == 1) set(level, x, 63, z, Blocks.f_49990_);
            if (z > 18) set(level, x, 66, z, Blocks.STONE);
            if (z == 10) level.m_7731_(new BlockPos(x, 64, z), snow(7), 3);
        });
        forceSeason(level, Season.WINTER);
        tick(server, 3000);
        // Covers the f_49990_ columns at x -12, -15, -18 and -21 with stone at y 65, which is why
        // ice is later expected only above x -12.
        area((x, z) -> { if (x < -10 && x % 3 == 0 && z % 3 == 0) set(level, x, 65, z, Blocks.STONE); });
        tick(server, 3000);
        assertEquals(Map.of(), find(level, Blocks.f_50126_));
        tick(server, 3000);
        var ice = find(level, Blocks.f_50126_).keySet();
        assertTrue(ice.size() > 10);
        assertTrue(ice.stream().allMatch(p -> p.m_123341_() > -12 && p.m_123343_() > -21 && p.m_123343_() < 19), ice::toString);
        var snow = find(level, Blocks.f_50125_);
        assertTrue(snow.size() > 500);
        assertTrue(snow.keySet().stream().noneMatch(p -> p.m_123343_() > 18 && p.m_123342_() == 64
                || level.m_8055_(p.m_7495_()).m_60713_(Blocks.f_49990_)));
        assertTrue(snow.containsValue(snow(8)));

        int layers = layers(level);
        level.setBiome(new Biome(0.85F, true, 0));
        tick(server, 100);
        level.setBiome(new Biome(0.5F, false, 0));
        tick(server, 100);
        assertEquals(layers, layers(level));

        level.setBiome(new Biome(0.8F, true, 0));
        forceSeason(level, Season.SPRING);
        tick(server, 20);
        int melted = layers - layers(level);
        // After 20 spring ticks at least one layer has melted, and no more than 2 * 192 = 384.
        assertTrue(melted > 0 && melted <= 2 * 192, "melted " + melted);
        // Moves the clock ahead by the season length less 48000 ticks; 100 ticks after that,
        // neither snow nor ice is left in the box.
        level.m_8615_(level.m_46468_() + Config.seasonLengthTicks() - 48000);
        tick(server, 100);
        assertEquals(List.of(Map.of(), Map.of()), snowAndIce(level));

        set(level, 6, 63, 6, Blocks.f_50126_);
        level.m_7731_(new BlockPos(6, 64, 6), snow(3), 3);
        forceSeason(level, Season.SUMMER);
        tick(server, 100);
        assertEquals(List.of(Map.of(), Map.of()), snowAndIce(level));
    }

    @Test
    void aSingleSnowLayerMeltsAwayWhileThickerSnowLosesOneLayerAVisit() {
        MinecraftServer server = TestGame.startServer();
        ServerLevel level = floored(server);
        // Columns with z below 0 (22 rows, 990 columns) get one layer each; z from 0 to 22 (23
        // rows, 1035 columns) gets eight.
        area((x, z) -> level.m_7731_(new BlockPos(x, 64, z), snow(z < 0 ? 1 : 8), 3));
        tick(server, 400); // 20 gentle sweeps of both players visit each column once or twice
        int[] thin = new int[9], thick = new int[9];
        find(level, Blocks.f_50125_).forEach((p, s) -> (p.m_123343_() < 0 ? thin : thick)[s.m_61143_(SnowLayerBlock.f_56581_)]++);
        assertTrue(thin[1] < 200, Arrays.toString(thin));
        // All 1035 thick columns still hold 6 to 8 layers, so none lost more than two, and fewer
        // than 200 kept all eight.
        assertEquals(23 * 45, thick[6] + thick[7] + thick[8]);
        assertTrue(thick[8] < 200, Arrays.toString(thick));
    }

    private static List<Integer> cauldrons(ServerLevel level, BlockPos... positions) {
        return Arrays.stream(positions).map(level::m_8055_)
                .map(s -> s.m_61138_(LayeredCauldronBlock.f_153514_) ? s.m_61143_(LayeredCauldronBlock.f_153514_) : 0).toList();
    }

    private static MinecraftServer withCauldrons(BlockPos... positions) {
        MinecraftServer server = TestGame.startServer();
        TestGame.join(server, 0);
        tick(server, 1);
        BlockState full = Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3);
        for (BlockPos pos : positions) server.m_129783_().m_7731_(pos, full, 3);
        forceSeason(server.m_129783_(), Season.SUMMER);
        return server;
    }

    @Test
    void summerCauldronsUnderOpenSkyLoseALevelAtEachDailyScanUnlessItRains() {
        BlockPos[] cauldrons = {new BlockPos(5, 64, 5), new BlockPos(-5, 64, 5), new BlockPos(60, 64, 0)};
        MinecraftServer server = withCauldrons(cauldrons);
        ServerLevel level = server.m_129783_();
        set(level, -5, 66, 5, Blocks.STONE);
        // The stone at y 66 roofs (-5, 64, 5). A scan has not come after 199 ticks but has after
        // 279, and only the open cauldron at (5, 64, 5) drops to 2.
        tick(server, 199);
        assertEquals(List.of(3, 3, 3), cauldrons(level, cauldrons));
        tick(server, 80);
        assertEquals(List.of(2, 3, 3), cauldrons(level, cauldrons));
        for (boolean rain : new boolean[] {true, false}) {
            // Each pass jumps the clock 24000 ticks and runs 80 more, the first with the rain flag
            // true and the second with it false; only the dry pass takes a level, leaving 1.
            level.m_8606_(rain ? 0 : 100000, rain ? 100000 : 0, rain, false);
            level.m_8615_(level.m_46468_() + 24000);
            tick(server, 80);
        }
        assertEquals(List.of(1, 3, 3), cauldrons(level, cauldrons));
    }

    @Test
    void cauldronScanFindsColumnsOfEverySignAndHeightOnceForOverlappingPlayers() {
        BlockPos[] cauldrons = {new BlockPos(-48, 64, 5), new BlockPos(5, 64, -48), new BlockPos(-30, 64, -30),
                new BlockPos(48, 64, 48), new BlockPos(20, 64, -20), new BlockPos(70, 64, -70),
                new BlockPos(-1, -64, -1), new BlockPos(1, 319, 1)};
        MinecraftServer server = withCauldrons(cauldrons);
        server.login("Other", null).setPos(30.5, 64, -29.5);
        tick(server, 400);
        // Every cauldron, including those at y -64 and 319 and those both players cover, loses
        // exactly one level, so overlapping areas scan each column only once.
        assertEquals(List.of(2, 2, 2, 2, 2, 2, 2, 2), cauldrons(server.m_129783_(), cauldrons));
    }
}
