/*
 * Drives a running client and server to check the season HUD overlay and its settings screen, in a
 * game state that every test in the class shares. start() joins a fresh world, season() moves the
 * clock into a season, and fresh() and nextStart() make HudSettings read its JSON file again as a
 * new game start would. Rendered frames are checked pixel by pixel, either against the host's own
 * painter (shows) or by counting pixels of one colour along a row (count, marker). Tests that
 * change settings end by calling fresh(), so the next test starts from defaults.
 */
package com.meldeno.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meldeno.TestGame;
import com.meldeno.network.BodyTempSyncPacket;
import com.meldeno.network.NetworkHandler;
import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.LongFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HudTest {
    /**
     * Static and shared by every test, so a test that hides the HUD or opens a screen must undo it
     * before it ends, as the second F1 press and the closing Escape presses do.
     */
    static final Minecraft MC = Minecraft.m_91087_();
    static final Path FILE = TestGame.GAME_DIR.resolve("config").resolve("meldeno-client.json");
    /**
     * Set by start(); sync() sends its packet to this player.
     */
    static ServerPlayer player;

    /** A fresh world joined with no screen open. */
    static MinecraftServer start() {
        TestGame.load();
        MinecraftServer server = TestGame.startServer();
        player = TestGame.join(server, 4);
        MC.m_91152_(null);
        return server;
    }

    /** Sets the season and moves the clock that far into it, synced to the client. */
    static void season(ServerLevel overworld, Season season, long ticksIn) {
        SeasonManager.forceSeason(overworld, season);
        overworld.m_8615_(overworld.m_46468_() + ticksIn);
        SeasonManager.onTimeJump(overworld);
    }

    /** Default settings, as a start with no settings file has them. */
    static HudSettings fresh() throws Exception {
        // With no file left, the read in nextStart() finds nothing and falls back to defaults.
        Files.deleteIfExists(FILE);
        return nextStart();
    }

    /** The settings as the next start of the game reads them. */
    static HudSettings nextStart() throws Exception {
        // HudSettings keeps one cached instance in a private static field; nulling it forces get()
        // to build a new one from the file. If the field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field instance = HudSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return HudSettings.get();
    }

    /** Whether the frame, in the box, shows each pixel that draw paints (the host's painter as oracle). */
    static boolean shows(BufferedImage frame, int x0, int y0, int x1, int y1, Consumer<GuiGraphics> draw) {
        // A new ARGB image starts fully transparent, so only the pixels that draw paints become
        // opaque.
        BufferedImage ref = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_ARGB);
        draw.accept(new GuiGraphics(ref));
        int seen = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                // The unsigned shift leaves alpha as 0 to 255; pixels that are not fully opaque in
                // the reference, such as blended edges or untouched background, are skipped.
                if (ref.getRGB(x, y) >>> 24 < 255) continue;
                // Only the low 24 bits (RGB) are compared, because the frame's alpha may differ.
                if (((ref.getRGB(x, y) ^ frame.getRGB(x, y)) & 0xFFFFFF) != 0) return false;
                seen++;
            }
        }
        // At least one opaque pixel is required, so an empty draw or a box that misses it cannot
        // pass.
        return seen > 0;
    }

    static int count(BufferedImage frame, int x0, int x1, int y, int rgb) {
        int n = 0;
        for (int x = x0; x < x1; x++) n += (frame.getRGB(x, y) & 0xFFFFFF) == rgb ? 1 : 0;
        return n;
    }

    /** The gauge marker's place along the bar in a new frame. */
    static int marker() {
        BufferedImage frame = MC.renderFrame();
        // Searches row 43 from x=7 up to x=71 and answers the position relative to x=8, so the
        // start of the bar is 0; -1 means no pixel of that colour was found.
        for (int x = 7; x < 72; x++) if ((frame.getRGB(x, 43) & 0xFFFFFF) == 0xF5F5F5) return x - 8;
        return -1;
    }

    /** Syncs the body temperature; answers the marker of the next frame, then waits for it to settle. */
    static int sync(int temp) throws Exception {
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new BodyTempSyncPacket(temp));
        // The first frame is read before any waiting, so the caller can see the marker ease toward
        // its target instead of jumping.
        int next = marker();
        // The target maps -100..100 onto 0..60: -40 gives 60*60/200 = 18, and 40 gives 140*60/200
        // = 42. The loop polls at most 40 times with 105 ms sleeps (about 4.2 s) and does not fail
        // when time runs out; the caller's assertion does.
        for (int i = 0; i < 40 && marker() != (temp + 100) * 60 / 200; i++) Thread.sleep(105);
        return next;
    }

    @Test
    void hudDrawsIconBarTimeAndGaugeUnlessHidden() throws Exception {
        fresh();
        season(start().m_129783_(), Season.AUTUMN, 90000);
        BufferedImage frame = MC.renderFrame();
        int autumn = Season.AUTUMN.barColor & 0xFFFFFF;
        assertEquals(autumn, frame.getRGB(16, 16) & 0xFFFFFF); // the autumn icon is that colour too
        // 150000 of 240000 ticks left: 23 of 62 px, a 6 px shimmer may sweep over them.
        assertTrue(count(frame, 8, 31, 29, autumn) >= 17);
        // Nothing beyond the filled part may be drawn in the bar colour.
        assertEquals(0, count(frame, 31, 70, 29, autumn));
        assertTrue(shows(frame, 0, 34, 120, 43, g -> g.m_280614_(MC.f_91062_,
                Component.m_237113_("Autumn (6d left)"), 8, 34, 0xFFFFFFFF, true)));
        sync(-40);
        assertEquals(18, marker());
        int next = sync(40);
        // The first frame after the change from 18 to 42 must sit within 2 px of the old place.
        assertTrue(next >= 18 && next <= 20, "eases, does not jump: " + next);
        assertEquals(42, marker());

        MC.pressKey(GLFW.GLFW_KEY_F1);
        frame = MC.renderFrame();
        // With the HUD hidden, neither the icon row (y=16) nor the bar row (y=29) has any autumn
        // pixel.
        assertEquals(0, count(frame, 0, 120, 16, autumn) + count(frame, 0, 120, 29, autumn));
        MC.pressKey(GLFW.GLFW_KEY_F1);
    }

    static AbstractWidget press(String label) {
        // Labels carry their current state (for example "Snap: Off"), so a prefix match finds a
        // button only while it is in that state. orElseThrow fails the test when no label matches.
        AbstractWidget w = MC.f_91080_.widgets().stream()
                .filter(b -> b.m_6035_().getString().startsWith(label)).findFirst().orElseThrow();
        // Clicks 4 px inside the widget's top-left corner, then ticks once so the click takes
        // effect.
        MC.click(w.m_252754_() + 4, w.m_252907_() + 4, 0);
        MC.tick();
        return w;
    }

    static JsonElement saved(String key) throws Exception {
        // Reads the file from disk on each call, so each check sees what was actually written.
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().get(key);
    }

    @Test
    void settingsScreenOpensDragsTogglesAndSaves() throws Exception {
        HudSettings s = fresh();
        start();
        // The U press while the guide book screen is open must be ignored; after Escape the screen
        // is null instead of the settings screen.
        MC.f_91072_.useItem(InteractionHand.MAIN_HAND);
        MC.pressKey(GLFW.GLFW_KEY_U);
        MC.tick();
        assertInstanceOf(GuideBookScreen.class, MC.f_91080_);
        MC.pressKey(GLFW.GLFW_KEY_ESCAPE);
        MC.tick();
        assertNull(MC.f_91080_, "a press over another screen is dropped");
        MC.chat("/seasonhud");
        MC.tick();
        assertInstanceOf(SeasonHudConfigScreen.class, MC.f_91080_);
        // Escape and U are pressed before one tick: the settings screen closes and U opens it
        // again when no other screen is open.
        MC.pressKey(GLFW.GLFW_KEY_ESCAPE);
        MC.pressKey(GLFW.GLFW_KEY_U);
        MC.tick();
        assertInstanceOf(SeasonHudConfigScreen.class, MC.f_91080_);

        MC.click(18, 18, 0);
        // The grab point is (18,18) with the default offset 8, so (113,63) moves the offset by 95
        // and 45, to 103 and 53.
        MC.drag(113, 63, 0);
        assertEquals(List.of(103, 53), List.of(s.offsetX, s.offsetY));
        MC.drag(426, 239, 0);
        // Dragging to (426,239) would give 416 and 229; the offset is held at 357 and 190 instead.
        assertEquals(List.of(357, 190), List.of(s.offsetX, s.offsetY));
        MC.drag(113, 63, 0);
        MC.release(113, 63, 0);
        press("Snap: Off");
        // Turning snap on moves the offset to the nearest multiple of 8: 103 becomes 104 and 53
        // becomes 56. It is saved at once, before Done is pressed.
        assertEquals(List.of(104, 56), List.of(s.offsetX, s.offsetY));
        assertTrue(saved("snap").getAsBoolean());
        assertEquals(56, saved("offsetY").getAsInt());
        // The ○ and ● prefixes mark an off and an on option, so pressing "○ Seconds" turns seconds
        // on and pressing "● Days" turns days off.
        press("○ Seconds");
        assertTrue(saved("showSeconds").getAsBoolean());
        press("○ Minutes");
        press("● Days");
        assertFalse(saved("showDays").getAsBoolean());
        AbstractWidget slider = press("Opacity");
        // A click 4 px into the slider sets its lowest value, 0.25.
        assertEquals(0.25f, saved("opacity").getAsFloat());
        Thread.sleep(300); // the opening slide is over; the mouse is on the thumb, now at the left end
        assertEquals(0xFFD54F, MC.renderFrame().getRGB(slider.m_252754_(), slider.m_252907_() + 2) & 0xFFFFFF);
        press("Done");
        assertNull(MC.f_91080_);
        BufferedImage frame = MC.renderFrame();
        // The sky is sampled at (300,200), away from the HUD. With the default offset 8 the icon
        // sits at (16,16), so the new offset (104,56) puts it at (112,64).
        int spring = Season.SPRING.barColor, sky = frame.getRGB(300, 200), icon = frame.getRGB(112, 64);
        for (int sh = 0; sh <= 16; sh += 8) {
            // Shifts 0, 8 and 16 pick the blue, green and red channels; each icon channel must
            // equal 0.75 of the sky plus 0.25 of the spring colour, within 2.
            assertEquals((sky >> sh & 255) * 0.75 + (spring >> sh & 255) * 0.25, icon >> sh & 255, 2);
        }

        MC.chat("/seasonhud");
        MC.tick();
        press("HUD: On");
        assertFalse(saved("enabled").getAsBoolean());
        press("Done");
        // With the HUD turned off, the icon pixel shows the sky unchanged.
        assertEquals(sky, MC.renderFrame().getRGB(112, 64));
        MC.chat("/seasonhud");
        MC.tick();
        press("HUD: Off");
        // Reset puts the offset back to 8 and the unit options back to their defaults; the
        // nextStart check below shows that snap stays on and opacity stays 0.25.
        press("Reset");
        assertEquals(8, saved("offsetX").getAsInt());
        assertTrue(saved("showDays").getAsBoolean());
        assertFalse(saved("showSeconds").getAsBoolean());
        MC.click(19, 20, 0);
        // The drag moves the offset from 8,8 by 53 and 93, to 61 and 101, which snap rounds to 64
        // and 104.
        MC.drag(72, 113, 0);
        MC.release(72, 113, 0);
        press("Done");

        HudSettings next = nextStart();
        assertEquals(List.of(64, 104, true, true, true, false, 0.25f),
                List.of(next.offsetX, next.offsetY, next.enabled, next.snap, next.showDays, next.showMinutes, next.opacity));
        // A truncated file is rejected as a whole: offsetX 40 is not kept, and every value takes
        // its default (8, 8, snap off, days on, opacity 1).
        Files.writeString(FILE, "{\"offsetX\": 40, \"snap\": tru");
        next = nextStart();
        assertEquals(List.of(8, 8, false, true, 1.0f), List.of(next.offsetX, next.offsetY, next.snap, next.showDays, next.opacity));
        fresh();
    }

    @Test
    void formatTimeKeepsTheChosenUnitsAndIsNeverBlank() {
        // Gson fills an empty object with the class's own defaults, which give days only, and no
        // file is involved.
        HudSettings s = new Gson().fromJson("{}", HudSettings.class);
        LongFunction<String> format = ticks -> SeasonHudOverlay.formatTime(ticks, s).getString();
        // At 24000 ticks a day, 150000 gives 6 (6.25 floored) and 23999 gives 0, which still shows
        // as "0d" rather than as blank text.
        assertEquals(List.of("6d", "0d"), List.of(format.apply(150000), format.apply(23999)));
        s.showMinutes = s.showSeconds = true;
        // The 6000 ticks left over make 5 minutes at 1200 ticks each and 0 seconds at 20 ticks
        // each; 23999 gives 19 minutes (22800 ticks) and 1199/20 = 59 seconds, and the zero day
        // count is left out.
        assertEquals(List.of("6d 5m 0s", "19m 59s"), List.of(format.apply(150000), format.apply(23999)));
        s.showDays = s.showMinutes = s.showSeconds = false;
        // With every unit turned off, days are shown anyway.
        assertEquals("6d", format.apply(150000));
    }

    @Test
    void snapRoundsHalvesUpAndOpacityStepsByTwentieths() throws Exception {
        HudSettings s = fresh();
        start();
        MC.chat("/seasonhud");
        MC.tick();
        press("Snap: Off");
        // The grab point is (28,28) with offset 8, so dragging to c+20 leaves the raw offset at c
        // itself.
        MC.click(28, 28, 0);
        // Halves round toward positive: 12 becomes 16, -4 becomes 0, -12 becomes -8 and 20 becomes
        // 24. Other values go to the nearest multiple: 3 to 0, 5 to 8, -13 to -16 and 19 to 16.
        // Negative offsets are allowed.
        for (int[] c : new int[][] {{3, 5, 0, 8}, {12, -4, 16, 0}, {-12, 20, -8, 24}, {-13, 19, -16, 16}}) {
            MC.drag(c[0] + 20, c[1] + 20, 0);
            assertEquals(List.of(c[2], c[3]), List.of(s.offsetX, s.offsetY));
        }
        MC.release(0, 0, 0);

        AbstractWidget slider = MC.f_91080_.widgets().get(0);
        float last = 0;
        // Clicks every 3 px across 200 px. Each value must stay in 0.25..1, never decrease, and be
        // a multiple of 0.05 within 1e-4.
        for (int dx = 0; dx < 200; dx += 3) {
            MC.click(slider.m_252754_() + dx, slider.m_252907_() + 4, 0);
            assertTrue(s.opacity >= Math.max(last, 0.25f) && s.opacity <= 1);
            assertEquals(Math.round(s.opacity * 20), s.opacity * 20, 1e-4);
            last = s.opacity;
        }
        assertEquals(1, last);
        MC.click(slider.m_252754_() + 100, slider.m_252907_() + 4, 0);
        // A click 100 px in lands on 0.65, a value that must itself be a whole step.
        assertEquals(0.65f, s.opacity);
        MC.pressKey(GLFW.GLFW_KEY_ESCAPE);
        fresh();
    }
}
