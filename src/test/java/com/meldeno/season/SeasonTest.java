/*
 * Checks SeasonManager: the season advances once its length has passed, survives a restart through
 * SeasonSavedData, catches up and re-anchors after clock jumps, handles winter weather and pile
 * clearing, and reaches ClientSeasonData. The expected numbers follow ticksUntilNext = season
 * start + LENGTH - current time, with seasons in the order spring, summer, autumn, winter. After a
 * forward jump, the season index is the number of whole lengths passed, modulo 4.
 */
package com.meldeno.season;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldeno.TestGame;
import com.meldeno.config.Config;
import com.meldeno.registry.ModBlocks;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SeasonTest {
    private static final long LENGTH = Config.seasonLengthTicks();

    @Test
    void seasonAdvancesWhenItsLengthHasPassedAndSurvivesARestart() {
        Path world = TestGame.GAME_DIR.resolve("saves").resolve("restarted");
        MinecraftServer server = MinecraftServer.start(world);
        ServerLevel overworld = server.m_129783_();
        overworld.m_8615_(LENGTH - 2);
        server.tick();
        assertEquals(Season.SPRING, SeasonManager.getSeason(overworld));
        // One tick takes the clock from LENGTH - 2 to LENGTH - 1, leaving 1. The next tick reaches
        // LENGTH and starts summer with a full LENGTH ahead.
        assertEquals(1, SeasonManager.ticksUntilNext(overworld));
        server.tick();
        assertEquals(Season.SUMMER, SeasonManager.getSeason(overworld));
        assertEquals(LENGTH, SeasonManager.ticksUntilNext(overworld));
        server.stop();

        ServerLevel restarted = MinecraftServer.start(world).m_129783_();
        // One tick moves the clock to LENGTH + 1, so LENGTH - 1 remain from the saved start.
        restarted.m_7654_().tick();
        SeasonSavedData data = SeasonManager.getData(restarted);
        assertEquals(Season.SUMMER.index, data.getSeasonIndex());
        assertEquals(LENGTH, data.getSeasonStartTick());
        assertEquals(LENGTH - 1, SeasonManager.ticksUntilNext(restarted));
    }

    @Test
    void tryAdvanceCatchesUpSeveralSeasonsAndReanchorsWhenTimeGoesBack() {
        MinecraftServer server = TestGame.startServer();
        ServerLevel overworld = server.m_129783_();
        overworld.m_8615_(2 * LENGTH + 4999);
        // The tick lands on 2 * LENGTH + 5000. Two whole lengths give autumn, starting at 2 *
        // LENGTH, with LENGTH - 5000 left.
        server.tick();
        assertEquals(Season.AUTUMN, SeasonManager.getSeason(overworld));
        assertEquals(LENGTH - 5000, SeasonManager.ticksUntilNext(overworld));

        overworld.m_8615_(5 * LENGTH + 4999);
        // At 5 * LENGTH + 5000, the index is 5 mod 4 = 1, summer again, and the start falls on the
        // boundary rather than at the jump.
        server.tick();
        assertEquals(Season.SUMMER, SeasonManager.getSeason(overworld));
        assertEquals(5 * LENGTH, SeasonManager.getData(overworld).getSeasonStartTick());

        overworld.m_8615_(99);
        // The tick lands on 100, before the stored start, so the season stays and the start moves
        // to 100, leaving a full LENGTH.
        server.tick();
        assertEquals(Season.SUMMER, SeasonManager.getSeason(overworld));
        assertEquals(100, SeasonManager.getData(overworld).getSeasonStartTick());
        assertEquals(LENGTH, SeasonManager.ticksUntilNext(overworld));
    }

    @Test
    void winterStopsRainAndClearsLeafPilesAndAForcedSeasonClearsTheWeather() {
        MinecraftServer server = TestGame.startServer();
        ServerLevel overworld = server.m_129783_();
        TestGame.join(server, 2);
        BlockPos pile = new BlockPos(3, 64, 3);
        overworld.m_7731_(pile, ModBlocks.FALLEN_LEAVES_PILE.get().m_49966_(), 3);
        overworld.m_8606_(0, 6000, true, true);
        overworld.m_8615_(3 * LENGTH - 1);
        // The tick that reaches 3 * LENGTH starts winter, and the pile and weather set just before
        // are checked on that same tick.
        TestGame.tick(server, 1);
        assertEquals(Season.WINTER, SeasonManager.getSeason(overworld));
        assertTrue(overworld.m_8055_(pile).m_60795_());
        assertFalse(overworld.m_46471_() || overworld.m_46470_());

        overworld.m_8606_(0, 6000, true, true);
        TestGame.tick(server, 1);
        assertFalse(overworld.m_46471_() || overworld.m_46470_());
        // Rain set during winter is undone within one tick, and rainTime then equals the ticks
        // left in the season.
        assertEquals(SeasonManager.ticksUntilNext(overworld), overworld.levelData().rainTime);

        overworld.m_8606_(0, 6000, true, true);
        Minecraft.m_91087_().chat("/season set spring");
        assertFalse(overworld.m_46471_() || overworld.m_46470_());
    }

    @Test
    void clientGetsTheSeasonAtLoginDimensionChangeAdvanceAndTimeJump() {
        MinecraftServer server = TestGame.startServer();
        ServerLevel overworld = server.m_129783_();
        overworld.m_8615_(1000);
        ServerPlayer player = TestGame.join(server, 0);
        assertClientSees(overworld, 0);
        server.getLevel(Level.NETHER).m_8615_(3 * LENGTH);
        TestGame.tick(server, 1);
        assertClientSees(overworld, 0);
        TestGame.tick(server, 99);
        assertClientSees(overworld, 0);

        overworld.m_8615_(overworld.m_46468_() + 199);
        TestGame.tick(server, 1);
        // A 199-tick jump leaves the client 199 ticks high. The dimension change brings it level,
        // and the later 200-tick jump keeps it level.
        assertClientSees(overworld, 199);
        server.changeDimension(player, server.getLevel(Level.NETHER));
        assertClientSees(overworld, 0);

        overworld.m_8615_(overworld.m_46468_() + 200);
        TestGame.tick(server, 1);
        assertClientSees(overworld, 0);
        overworld.m_8615_(LENGTH - 150);
        TestGame.tick(server, 1);
        assertClientSees(overworld, 0);
        // These 149 ticks take the clock from LENGTH - 149 to LENGTH, and the client sees summer.
        TestGame.tick(server, 149);
        assertEquals(Season.SUMMER, ClientSeasonData.getSeason());
        assertClientSees(overworld, 0);
    }

    /** The client's season, remaining ticks (the server's plus a stale offset) and progress. */
    private static void assertClientSees(ServerLevel overworld, long offset) {
        long time = Minecraft.m_91087_().f_91073_.m_46467_();
        long remaining = SeasonManager.ticksUntilNext(overworld) + offset;
        assertEquals(SeasonManager.getSeason(overworld), ClientSeasonData.getSeason());
        assertEquals(remaining, ClientSeasonData.getRemainingTicks(time));
        // Progress is the spent share of the season; with a quarter of LENGTH left it is 0.75.
        assertEquals(1f - (float) remaining / LENGTH, ClientSeasonData.getProgress(time), 1e-6f);
    }
}
