package com.meldeno.client;

import com.meldeno.season.ClientSeasonData;
import com.meldeno.season.Season;
import com.meldeno.temperature.ClientBodyTemp;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side HUD: a season icon, a calendar progress bar, remaining-time text and a body-temperature
 * gauge. It hides itself when the GUI is hidden or when the HUD is disabled in the settings.
 *
 * Registered on the mod bus, where the GUI-overlay registry event is fired.
 */
@Mod.EventBusSubscriber(modid = "meldeno", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SeasonHudOverlay {
    /**
     * Indexed by season.index, so the order here has to line up with each Season's index value.
     */
    private static final ResourceLocation[] ICONS = {
            icon("spring"), icon("summer"), icon("autumn"), icon("winter")
    };

    private static final int BAR_WIDTH = 62;
    private static final int BAR_HEIGHT = 5;
    private static final int BAR_Y_OFFSET = 19;
    private static final int TEMP_BAR_WIDTH = 62;
    private static final int TEMP_BAR_HEIGHT = 3;

    private SeasonHudOverlay() {
    }

    private static ResourceLocation icon(String season) {
        return new ResourceLocation("meldeno", "textures/gui/season/" + season + ".png");
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Registered above all other overlays, so it draws on top of the vanilla HUD elements.
        event.registerAboveAll("season_hud", SeasonHudOverlay::render);
    }

    private static void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        // No world or player means nothing to report, and F1 (hideGui) hides the HUD like vanilla.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) {
            return;
        }
        HudSettings cfg = HudSettings.get();
        if (!cfg.enabled) {
            // Hidden by the HUD toggle.
            return;
        }
        long time = mc.f_91073_.m_46467_();
        drawHud(graphics, mc.f_91062_, cfg.offsetX, cfg.offsetY, ClientSeasonData.getSeason(),
                ClientSeasonData.getProgress(time), time, false);
    }

    /**
     * Draws the season HUD at the given position. Shared by the live overlay (above, alpha from the
     * settings) and {@link SeasonHudConfigScreen} (ghosted = true: faded, no animation) so positioning stays
     * in sync with what users see.
     */
    static void drawPreview(GuiGraphics graphics, Font font, int x, int y, boolean ghosted) {
        Minecraft mc = Minecraft.m_91087_();
        // With no level loaded the preview uses time 0 for progress and remaining time.
        long time = mc.f_91073_ != null ? mc.f_91073_.m_46467_() : 0L;
        drawHud(graphics, font, x, y, ClientSeasonData.getSeason(), ClientSeasonData.getProgress(time), time, ghosted);
    }

    /**
     * @param ghosted if true (the editor preview) draw at a fixed faded alpha, with a dark pill backing,
     *                the bar in a muted colour, and no shimmer or icon bob.
     */
    private static void drawHud(GuiGraphics graphics, Font font, int x, int y,
                                Season season, float progress, long time, boolean ghosted) {
        float opacity = ghosted ? 0.45F : HudSettings.get().opacity;
        // Live text alpha has a floor of 40, e.g. opacity 0.1 gives 25, raised to 40; only the
        // live text colour uses it.
        int a = Math.max(40, (int) (255 * opacity));
        RenderSystem.enableBlend();
        // Fades the icon blit. It is reset to opaque once the bar is done, so the text and gauge
        // rely only on their own alpha.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, opacity);

        if (ghosted) {
            // Soft dark pill behind content so the ghost reads as a UI panel, not floating thin text.
            graphics.m_280509_(x - 2, y - 2, x + BAR_WIDTH + 4, y + BAR_Y_OFFSET + BAR_HEIGHT + 12, 0x50000000);
        }

        // --- Icon with a gentle idle bob (skipped on the static ghost). ---
        long ms = Util.m_137550_();
        // Rounded sine of amplitude 1.5 gives offsets -1..2 px, with a period of about 2.1 s (2π /
        // 0.003 ms).
        int bob = ghosted ? 0 : (int) Math.round(Math.sin(ms * 0.003F) * 1.5);
        graphics.m_280163_(ICONS[season.index], x, y + bob, 0, 0, 16, 16, 16, 16);

        // --- Calendar progress bar. ---
        int barX = x;
        int barY = y + BAR_Y_OFFSET;
        graphics.m_280509_(barX - 1, barY - 1, barX + BAR_WIDTH + 1, barY + BAR_HEIGHT + 1, scaleAlpha(0x90000000, opacity));
        // Truncates toward zero, e.g. progress 0.5 fills 31 of the 62 px.
        int fill = (int) (BAR_WIDTH * progress);
        if (fill > 0) {
            int color = ghosted ? 0xFF808080 : season.barColor;
            graphics.m_280509_(barX, barY, barX + fill, barY + BAR_HEIGHT, scaleAlpha(0xFF000000 | color, opacity));
            // Below 9 px of fill the shimmer band would barely show, so it is skipped.
            if (!ghosted && fill > 8) {
                // A soft white shimmer sweeping along the fill. Disabled in the static ghost.
                int sweepW = 76; // shimmer travel span (slightly wider than the bar)
                // Moves 40 px per second over a 76 px cycle (about 1.9 s) and starts 7 px left of
                // the bar. The 6 px band is clipped to the filled part below.
                int sx = barX + (int) ((ms * 0.04F) % sweepW) - 7;
                int from = Math.max(sx, barX);
                int to = Math.min(sx + 6, barX + fill);
                if (to > from) {
                    graphics.m_280509_(from, barY, to, barY + BAR_HEIGHT, scaleAlpha(0x38FFFFFF, opacity));
                }
            }
        }
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // --- Text under the bar: season name and remaining time. ---
        long ticksLeft = ClientSeasonData.getRemainingTicks(time);
        HudSettings s = HudSettings.get();
        Component text = Component.m_237110_("hud.meldeno.info",
                Component.m_237115_(season.translationKey()), formatTime(ticksLeft, s));
        // Live text never drops below a minimum alpha so it stays legible against the world.
        int textColor = ghosted ? scaleAlpha(0xFF909090, opacity) : (a << 24) | 0xFFFFFF;
        graphics.m_280614_(font, text, barX, barY + BAR_HEIGHT + 2, textColor, true);

        // --- Body-temperature gauge under the season text. ---
        drawTempBar(graphics, barX, barY + BAR_HEIGHT + 12, opacity);
    }

    /** Smoothed temperature shown on the gauge, eased toward the real value. */
    private static float displayedTemp = 0f;
    private static long lastTempFrame = 0;
    /** How many degrees the gauge can move per second. */
    private static final float TEMP_GLIDE_SPEED = 60f;

    /**
     * Draws the body-temperature gauge: a thin bar whose colour follows the sign and magnitude of the
     * temperature, a seam at the centre (0) and a marker at the current value. The bar brightens with a
     * pulse near the extremes.
     */
    private static void drawTempBar(GuiGraphics graphics, int x, int y, float opacity) {
        int temp = ClientBodyTemp.get();
        long ms = Util.m_137550_();
        // lastTempFrame of 0 means no frame drawn yet.
        if (lastTempFrame == 0L) {
            displayedTemp = temp; // snap on first frame instead of gliding in from 0
        } else {
            // Frame time is capped at 100 ms, so after a stall the gauge moves at most 6 degrees
            // in one frame. min() with |diff| stops it overshooting the real value.
            float dt = Math.min(100L, (ms - lastTempFrame)) / 1000f;
            float diff = temp - displayedTemp;
            float step = Math.signum(diff) * Math.min(Math.abs(diff), TEMP_GLIDE_SPEED * dt);
            displayedTemp += step;
        }
        lastTempFrame = ms;

        // --- Dark backing panel. ---
        graphics.m_280509_(x - 1, y - 1, x + TEMP_BAR_WIDTH + 1, y + TEMP_BAR_HEIGHT + 1, scaleAlpha(0x90000000, opacity));

        // --- Strip whose hue carries the sign + magnitude. ---
        float t = Math.abs(displayedTemp) / 100f;
        // Cold: white at 0 → light blue toward -100. Hot: white at 0 → red toward +100.
        int neutral = 0xFFFFFF;
        int hot = 0xFF5252;
        int base = displayedTemp <= 0
                ? mixColors(neutral, 0x4FC3F7, Math.min(1f, t * 1.4f))
                : mixColors(neutral, hot, Math.min(1f, t * 1.4f));
        // Near the extremes (|t| >= 0.85) the strip pulses toward white.
        if (t >= 0.85f) {
            // Oscillates 0..1 with a period of about 0.52 s.
            float pulse = 0.5f + 0.5f * (float) Math.sin(ms * 0.012f);
            // Ramps from 0 at t = 0.85 to a peak blend of 0.35 toward white at t = 1.
            float glow = 0.35f * pulse * (t - 0.85f) / 0.15f;
            base = mixColors(base, 0xFFFFFF, glow);
        }
        graphics.m_280509_(x, y, x + TEMP_BAR_WIDTH, y + TEMP_BAR_HEIGHT, scaleAlpha(0xFF000000 | base, opacity));

        // --- Centre (0), drawn as a faint seam at the very centre of the bar. ---
        int centerX = x + TEMP_BAR_WIDTH / 2;
        graphics.m_280509_(centerX, y, centerX + 1, y + TEMP_BAR_HEIGHT, scaleAlpha(0xFF3A3A3A, opacity));

        // --- Live temperature marker. Its horizontal position maps -100..+100 along the strip. ---
        float norm = (Mth.m_14036_(displayedTemp, -100f, 100f) + 100f) / 200f; // 0 = -100 (far left), 1 = +100
        // Offset runs 0..60 so the 2 px marker ends within the 62 px bar, e.g. 0 degrees gives 30.
        int seamX = x + Math.round(norm * (TEMP_BAR_WIDTH - 2)); // keep the 2px marker inside the bar
        graphics.m_280509_(seamX, y - 1, seamX + 2, y + TEMP_BAR_HEIGHT + 1, scaleAlpha(0xFFF5F5F5, opacity));
    }

    /**
     * Blends RGB channels only and returns no alpha; callers OR in 0xFF000000. t = 0 returns a, t
     * = 1 returns b.
     */
    private static int mixColors(int a, int b, float t) {
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int r = Math.round(ar + (br - ar) * t);
        int gr = Math.round(ag + (bg - ag) * t);
        int bl = Math.round(ab + (bb - ab) * t);
        return (r << 16) | (gr << 8) | bl;
    }

    /**
     * Scales only the alpha byte, e.g. 0x90 (144) at 0.45 becomes 64 (0x40); RGB is kept.
     */
    private static int scaleAlpha(int argb, float factor) {
        int a = (argb >>> 24) & 0xFF;
        return (((int) (a * factor)) << 24) | (argb & 0x00FFFFFF);
    }

    /** Formats the remaining in-game time per the HUD settings. Package-visible for the config preview. */
    static Component formatTime(long ticks, HudSettings s) {
        // 24000 ticks per day. The remainder becomes real seconds at 20 ticks per second, so it is
        // below 1200 s and minutes stay under 20. E.g. 30000 ticks gives 1d, then 6000 ticks = 300
        // s = "5m 0s".
        int days = (int) (ticks / 24000);
        long afterDays = ticks % 24000;
        long realSeconds = (long) (afterDays * 0.05);
        int minutes = (int) (realSeconds / 60);
        int seconds = (int) (realSeconds % 60);
        StringBuilder sb = new StringBuilder();
        // Days are left out when zero even if enabled.
        if (s.showDays && days > 0) sb.append(days).append("d ");
        if (s.showMinutes) sb.append(minutes).append("m ");
        if (s.showSeconds) sb.append(seconds).append("s ");
        // Also covers showDays on with zero days, which yields "0d".
        if (sb.length() == 0) sb.append(days).append("d "); // never blank — fall back to days
        return Component.m_237113_(sb.toString().trim());
    }
}
