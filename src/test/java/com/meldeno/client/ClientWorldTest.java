/*
 * Drives the client through the guide book screen, seasonal leaf tints, snowflake particles and
 * section rebuilds, using start, season, shows and MC from HudTest. Each test starts a fresh
 * server and reads its results off rendered frames, block colours, the client particle list or the
 * renderer's dirty section count.
 */
package com.meldeno.client;

import static com.meldeno.client.HudTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.meldeno.TestGame;
import com.meldeno.registry.ModItems;
import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ClientWorldTest {
    /**
     * Top left corner of a 192 × 196 book centred in a 427 × 240 frame: (427 - 192) / 2 = 117 and
     * (240 - 196) / 2 = 22.
     */
    static final int BX = (427 - 192) / 2, BY = (240 - 196) / 2;
    static final List<Integer> AUTUMN = List.of(0xE07818, 0xC75B12, 0xD9A521, 0xA83C0E, 0xB8641B);
    static final List<Integer> SNOW = List.of(0xF4FBF7, 0xEAF3ED, 0xDDE8E1, 0xEFF6F0, 0xD3E2D8);

    /**
     * Compares only the footer band from BY + 180 to BY + 192 across the book's width, with the
     * number drawn at BX + 96, half of the 192 width.
     */
    static boolean page(BufferedImage frame, String number) {
        return shows(frame, BX, BY + 180, BX + 192, BY + 192, g -> g.m_280653_(MC.f_91062_,
                Component.m_237113_(number), BX + 96, BY + 182, 0xFF8B6914));
    }

    /** Whether the columns x0..x1 beside the text are bare parchment. */
    static boolean bare(BufferedImage frame, int x0, int x1) {
        for (int y = BY + 38; y < BY + 180; y++) {
            // Alpha is masked off, so only the RGB must match. The rows stop at BY + 180, above
            // the footer that holds the page number.
            for (int x = x0; x < x1; x++) if ((frame.getRGB(x, y) & 0xFFFFFF) != 0xE8D8B0) return false;
        }
        return true;
    }

    @Test
    void guideBookOpensShowsItsPagesAndTurnsWithinRange() {
        start();
        MC.f_91072_.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(GuideBookScreen.class, MC.f_91080_);
        int left = BX + 8, right = BX + 184, arrowY = BY + 98, gold = 0xD4A832;
        // A left click on page 1 and a right click with button 1 must both leave the book on page
        // 1.
        MC.click(left, arrowY, 0);
        MC.click(right, arrowY, 1);
        BufferedImage frame = MC.renderFrame();
        assertTrue(page(frame, "1 / 17"));
        assertNotEquals(gold, frame.getRGB(left, BY + 90) & 0xFFFFFF);
        // Sixteen clicks with button 0 walk pages 2 to 17. On every page the strips beside the
        // text must stay bare, so no page draws into those margins.
        for (int n = 2; n <= 17; n++) {
            MC.click(right, arrowY, 0);
            frame = MC.renderFrame();
            assertTrue(page(frame, n + " / 17"));
            assertTrue(bare(frame, BX + 17, BX + 24) && bare(frame, BX + 168, BX + 176), "page " + n);
            if (n == 2) {
                assertTrue(shows(frame, 0, 0, 427, 240, g -> g.m_280056_(MC.f_91062_,
                        "There are four seasons.", BX + 26, BY + 58, 0xFF1A0F08, false)));
            }
            if (n == 4) {
                assertTrue(shows(frame, 0, 0, 427, 240, g -> {
                    g.m_280480_(new ItemStack(ModItems.FUR.get()), BX + 69, BY + 86);
                    g.m_280480_(new ItemStack(ModItems.FUR_CLOAK.get()), BX + 125, BY + 86);
                }));
            }
        }
        // A click past the last page keeps it at 17. One left click then steps back to 16.
        MC.click(right, arrowY, 0);
        frame = MC.renderFrame();
        assertTrue(page(frame, "17 / 17"));
        assertNotEquals(gold, frame.getRGB(right, BY + 90) & 0xFFFFFF);
        MC.click(left, arrowY, 0);
        assertTrue(page(MC.renderFrame(), "16 / 17"));
    }

    static int tint(BlockPos pos) {
        return MC.blockColors.getColor(MC.f_91073_, pos, 0);
    }

    @Test
    void leavesTurnFromNaturalToAutumnToSnowAndBackAfterASixth() {
        var overworld = start().m_129783_();
        BlockPos oak = new BlockPos(2, 80, 3);
        overworld.m_7731_(oak, Blocks.f_50050_.m_49966_(), 3);
        overworld.m_7731_(oak.m_7494_(), Blocks.f_50052_.m_49966_(), 3);
        int natural = overworld.m_204166_(oak).m_203334_().getFoliageColor();
        season(overworld, Season.SUMMER, 40000);
        assertEquals(List.of(natural, FoliageColor.m_46112_(), -1),
                List.of(tint(oak), tint(oak.m_7494_()), MC.blockColors.getColor(MC.f_91073_, oak, 1)));
        int[] seen = new int[6];
        int i = 0;
        for (Season season : List.of(Season.AUTUMN, Season.WINTER, Season.SPRING)) {
            // With the default ten-day season of 240000 ticks, 40000 ticks is a sixth. The loop
            // records the tint at the start of autumn, winter and spring and at that sixth of
            // each, six values in all.
            for (long ticksIn : new long[] {0, 40000}) {
                season(overworld, season, ticksIn);
                seen[i++] = tint(oak);
            }
        }
        assertTrue(AUTUMN.contains(seen[1]) && SNOW.contains(seen[3]));
        // Each season's tint appears only by its sixth: autumn starts natural, winter starts with
        // the autumn colour, and spring starts with snow and is natural again by its sixth.
        assertArrayEquals(new int[] {natural, seen[1], seen[1], seen[3], seen[3], natural}, seen);
    }

    @Test
    void leafPaletteCoversNegativePositionsAndBlendsEachChannel() {
        var overworld = start().m_129783_();
        int natural = overworld.m_204166_(new BlockPos(0, 70, 0)).m_203334_().getFoliageColor();
        Map<BlockPos, Integer> snow = new HashMap<>();
        season(overworld, Season.WINTER, 40000);
        for (int x = -3; x < 3; x++) {
            for (int z = -3; z < 3; z++) {
                // y = 70 - x gives each column its own height, and the 36 positions include
                // negative x and z. At least four distinct snow colours must appear among them.
                BlockPos pos = new BlockPos(x, 70 - x, z);
                overworld.m_7731_(pos, Blocks.f_50054_.m_49966_(), 3);
                snow.put(pos, tint(pos));
            }
        }
        assertTrue(SNOW.containsAll(snow.values()) && snow.values().stream().distinct().count() >= 4);
        // A sixteenth into spring: three eighths of the way from snow back to natural, each channel rounded.
        season(overworld, Season.SPRING, 15000);
        snow.forEach((pos, from) -> {
            for (int shift = 0; shift <= 16; shift += 8) {
                // 15000 / 40000 = 0.375. For example, a channel at 240 in snow and 80 when natural
                // must read round(240 - 160 × 0.375) = 180. Shifts 0, 8 and 16 cover each of the
                // three colour channels.
                int a = from >> shift & 255, b = natural >> shift & 255;
                assertEquals(Math.round(a + (b - a) * 0.375), tint(pos) >> shift & 255);
            }
        });
    }

    static long flakes(MinecraftServer server) {
        int before = MC.f_91073_.particles().size();
        TestGame.tick(server, 1);
        // Skipping the particles already present counts only those added during this one tick,
        // matched by the string form of the particle type.
        return MC.f_91073_.particles().stream().skip(before).filter(ParticleTypes.f_175821_.toString()::equals).count();
    }

    @Test
    void snowFallsInWinterInColdWetOverworldBiomesUnlessPaused() {
        MinecraftServer server = start();
        var overworld = server.m_129783_();
        SeasonManager.forceSeason(overworld, Season.SUMMER);
        assertEquals(0, flakes(server));
        SeasonManager.forceSeason(overworld, Season.WINTER);
        // Winter gives eight flakes per tick. The test expects none for a biome at exactly 0.85,
        // the config's maxSnowTemperature, none with the biome's second argument false, and none
        // while the game menu is open or in the Nether.
        assertEquals(8, flakes(server));
        overworld.setBiome(new Biome(0.85F, true, 0));
        assertEquals(0, flakes(server));
        overworld.setBiome(new Biome(0.1F, false, 0));
        assertEquals(0, flakes(server));
        overworld.setBiome(new Biome(0.1F, true, 0));
        MC.m_91152_(new Screen(Component.m_237113_("Game Menu")) { });
        assertEquals(0, flakes(server));
        MC.m_91152_(null);
        assertEquals(8, flakes(server));
        var nether = server.getLevel(Level.NETHER);
        nether.setBiome(new Biome(0.1F, true, 0));
        server.changeDimension(player, nether);
        assertEquals(0, flakes(server));
    }

    @Test
    void seasonChangeMarksEverySectionInRenderDistanceButNotOnJoining() {
        MinecraftServer first = start();
        SeasonManager.forceSeason(first.m_129783_(), Season.WINTER);
        TestGame.tick(first, 1);
        first.stop();
        MC.tick();
        MinecraftServer server = start();
        // Sections left dirty by joining are rebuilt first. The 0 after two ticks therefore shows
        // that joining, after a world left in winter, marks no sections.
        MC.f_91060_.rebuildDirtySections();
        TestGame.tick(server, 2);
        assertEquals(0, MC.f_91060_.dirtySections());
        SeasonManager.forceSeason(server.m_129783_(), Season.SUMMER);
        // Forcing summer must mark 25 × 25 × 24 = 15000 sections.
        TestGame.tick(server, 1);
        // 25 x 25 columns within render distance 12, sections -4 to 19.
        assertEquals(25 * 25 * 24, MC.f_91060_.dirtySections());
    }
}
