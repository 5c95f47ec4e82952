package com.meldeno.client;

import com.meldeno.season.ClientSeasonData;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * Drag-to-configure screen for the season HUD: spring / summer /
 * autumn / winter icons, a gold accent, and a panel that slides down
 * into place on open (the widgets glide up with it).
 *
 * <p>The HUD preview can be dragged with the left mouse button and
 * optionally snapped to an 8px grid.
 */
public class SeasonHudConfigScreen extends Screen {

    /** Season icons, one per season (spring, summer, autumn, winter). */
    private static final ResourceLocation[] ICONS = {
            new ResourceLocation("meldeno", "textures/gui/season/spring.png"),
            new ResourceLocation("meldeno", "textures/gui/season/summer.png"),
            new ResourceLocation("meldeno", "textures/gui/season/autumn.png"),
            new ResourceLocation("meldeno", "textures/gui/season/winter.png")
    };

    /** Panel fill: dark, nearly opaque. */
    private static final int PANEL_BG = 0xF00E0E16;
    /** Panel edge. */
    private static final int PANEL_EDGE = 0xFF4A3B63;
    /** Gold for the open-underline, frames and readouts. */
    private static final int ACCENT = 0xFFD9A521;

    /**
     * Panel width in px; hint lines wrap at this minus 24.
     */
    private static final int PANEL_WIDTH = 250;
    /** Snap grid cell size, px. */
    private static final int SNAP_GRID = 8;
    /** Drag-grab zone = the HUD preview box plus a small margin. */
    private static final int WIDGET_W = 66;
    /**
     * Hover box spans offsetX-4..offsetX+68 and offsetY-4..offsetY+40.
     */
    private static final int WIDGET_H = 40;

    /** Panel slide-in duration. */
    private static final long OPEN_ANIM_MS = 300L;

    /**
     * Edits mutate this shared instance in place; most handlers call save() immediately.
     */
    private final HudSettings settings = HudSettings.get();

    // Built in init(); wrapped to fit the panel.
    private List<FormattedCharSequence> hintLines = List.of();

    /**
     * Set only by a left press inside the preview box; cleared by any other press or by a left
     * release.
     */
    private boolean dragging = false;
    /** Offset between the grabbed point and the HUD's offset position. */
    private double grabDX;
    private double grabDY;

    /**
     * Stamped in m_7856_, so each run restarts the slide-in.
     */
    private long openMs;

    private FancyButton toggleButton;
    private FancyButton snapButton;
    private FancyButton daysBtn;
    private FancyButton minsBtn;
    private FancyButton secsBtn;
    // Each widget's own settled y, captured as it is added, so the
    // open-slide animation never compounds per frame.
    private final Map<AbstractWidget, Integer> widgetBaseY = new IdentityHashMap<>();

    public SeasonHudConfigScreen() {
        super(Component.m_237115_("screen.meldeno.hud_config"));
    }

    /**
     * Clearing widgetBaseY first stops the slide from moving widgets left over from an earlier
     * run.
     */
    @Override
    protected void m_7856_() {
        hintLines = f_96547_.m_92923_(
                Component.m_237115_("screen.meldeno.drag_hint")
                        .m_130940_(ChatFormatting.GRAY), PANEL_WIDTH - 24);
        openMs = Util.m_137550_();
        widgetBaseY.clear();

        int cx = this.f_96543_ / 2;
        // The controls block sits 114px above the bottom, with rows at +12, +34, +58 and +82.
        int py = this.f_96544_ - 114;

        // ---- overall opacity slider ----
        FancySlider opacity = new FancySlider(cx - 100, py + 12, 200, 14,
                opacityLabel(settings.opacity),
                (settings.opacity - 0.25f) / 0.75f) {
            // Only the label follows the slider here; storing and saving happen in m_5697_.
            @Override
            protected void m_5695_() {
                // f_93577_ is the slider's 0..1 value
                m_93666_(SeasonHudConfigScreen.this.opacityLabel((float)(0.25 + f_93577_ * 0.75)));
            }

            @Override
            protected void m_5697_() {
                // Maps 0..1 to 0.25..1.0 in 0.05 steps: 0.5 gives 0.625, times 20 is 12.5, rounds
                // to 13, so 0.65 is stored.
                SeasonHudConfigScreen.this.settings.opacity =
                        Math.round((float) ((0.25 + f_93577_ * 0.75) * 20.0)) / 20f;
                SeasonHudConfigScreen.this.settings.save();
            }
        };
        addAnimated(opacity);

        // ---- HUD visibility + drag-snap switches ----
        toggleButton = new FancyButton(cx - 100, py + 34, 98, 18, toggleLabel(), () -> {
            settings.enabled = !settings.enabled;
            settings.save();
        });
        addAnimated(toggleButton);

        snapButton = new FancyButton(cx + 2, py + 34, 98, 18, snapLabel(), () -> {
            settings.snap = !settings.snap;
            // Turning snap on rounds the current offsets at once; turning it off leaves them as
            // they are.
            if (settings.snap) snapToGrid();
            settings.save();
        });
        addAnimated(snapButton);

        // ---- time units: days / minutes / seconds toggles ----
        int rowY = py + 58;
        int bw = 62;
        int gap = 2;
        // 62*3 + 2*2 = 190, so the buttons start at cx-95, cx-31 and cx+33.
        int rowW = bw * 3 + gap * 2;
        int x0 = cx - rowW / 2;
        daysBtn = makeTimeBtn(x0, rowY, bw, "screen.meldeno.time_days",
                () -> settings.showDays,
                () -> { settings.showDays = !settings.showDays; settings.save(); });
        minsBtn = makeTimeBtn(x0 + bw + gap, rowY, bw, "screen.meldeno.time_mins",
                () -> settings.showMinutes,
                () -> { settings.showMinutes = !settings.showMinutes; settings.save(); });
        secsBtn = makeTimeBtn(x0 + (bw + gap) * 2, rowY, bw, "screen.meldeno.time_secs",
                () -> settings.showSeconds,
                () -> { settings.showSeconds = !settings.showSeconds; settings.save(); });

        // ---- reset / done ----
        addAnimated(new FancyButton(cx - 100, py + 82, 98, 18,
                Component.m_237115_("screen.meldeno.reset"), () -> {
            settings.offsetX = 8;
            settings.offsetY = 8;
            settings.showDays = true;
            settings.showMinutes = false;
            settings.showSeconds = false;
            // Snap and opacity are left unchanged.
            settings.save();
        }));
        // Done goes through m_7379_, which saves before closing.
        addAnimated(new FancyButton(cx + 2, py + 82, 98, 18,
                CommonComponents.f_130655_, this::m_7379_));
    }

    /**
     * Widgets must be added through here to follow the slide. The y recorded is the one set at
     * construction, before any slide offset.
     */
    private void addAnimated(AbstractWidget widget) {
        this.m_142416_(widget);
        widgetBaseY.put(widget, widget.m_252907_());
    }

    private FancyButton makeTimeBtn(int x, int y, int bw, String key,
                                    BooleanSupplier getter, Runnable onClick) {
        FancyButton btn = new FancyButton(x, y, bw, 14, timeLabel(key, getter.getAsBoolean()), onClick);
        addAnimated(btn);
        return btn;
    }

    private static Component timeLabel(String key, boolean on) {
        return Component.m_237113_(on ? "● " : "○ ").m_7220_(Component.m_237115_(key));
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Labels are rebuilt from settings every tick, so clicks and Reset show up without extra
        // wiring. The null checks cover ticks before the buttons exist.
        if (toggleButton != null) toggleButton.m_93666_(toggleLabel());
        if (snapButton != null) snapButton.m_93666_(snapLabel());
        if (daysBtn != null) daysBtn.m_93666_(timeLabel("screen.meldeno.time_days", settings.showDays));
        if (minsBtn != null) minsBtn.m_93666_(timeLabel("screen.meldeno.time_mins", settings.showMinutes));
        if (secsBtn != null) secsBtn.m_93666_(timeLabel("screen.meldeno.time_secs", settings.showSeconds));
    }

    /** 0→1 ease-out for the opening slide. */
    private float openEase() {
        // t runs 0→1 over 300 ms and is capped at 1. Cubic ease-out: t=0.5 gives 1 - 0.125 =
        // 0.875.
        float t = Math.min(1f, (Util.m_137550_() - openMs) / (float) OPEN_ANIM_MS);
        return 1f - (1f - t) * (1f - t) * (1f - t);
    }

    private Component opacityLabel(float value) {
        return Component.m_237110_("screen.meldeno.opacity", Math.round(value * 100));
    }

    private Component toggleLabel() {
        return Component.m_237115_(settings.enabled
                ? "screen.meldeno.hud_on"
                : "screen.meldeno.hud_off");
    }

    private Component snapLabel() {
        return Component.m_237115_(settings.snap
                ? "screen.meldeno.snap_on"
                : "screen.meldeno.snap_off");
    }

    /** Round the offsets to the nearest snap-grid cell. */
    private void snapToGrid() {
        // Halves round up: 12 → 1.5 → 2 → 16, but -12 → -1.5 → -1 → -8.
        settings.offsetX = Math.round(settings.offsetX / (float) SNAP_GRID) * SNAP_GRID;
        settings.offsetY = Math.round(settings.offsetY / (float) SNAP_GRID) * SNAP_GRID;
    }

    /** Whether the mouse is over the HUD preview box (with a small margin). */
    private boolean hoveringWidget(double mouseX, double mouseY) {
        int ox = settings.offsetX;
        int oy = settings.offsetY;
        return mouseX >= ox - 4 && mouseX <= ox + WIDGET_W + 2
                && mouseY >= oy - 4 && mouseY <= oy + WIDGET_H;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && hoveringWidget(mouseX, mouseY)) {
            dragging = true;
            // Keeping the grab offset stops the HUD from jumping so its corner sits under the
            // cursor.
            grabDX = mouseX - settings.offsetX;
            grabDY = mouseY - settings.offsetY;
            return true;
        }
        dragging = false;
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging && button == 0) {
            // X is limited to -width+70..width-70 and Y to -10..height-50. Snapping runs after
            // this clamp, so a snapped value can land up to 4px outside these limits.
            settings.offsetX = clamp((int) Math.round(mouseX - grabDX), -this.f_96543_ + 70, this.f_96543_ - 70);
            settings.offsetY = clamp((int) Math.round(mouseY - grabDY), -10, this.f_96544_ - 50);
            // snap live while dragging so it's obvious it's on
            if (settings.snap) snapToGrid();
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            dragging = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        float open = openEase();
        // The slide goes from 22px at open=0 to 0; at open=0.875 it is round(2.75) = 3.
        int slide = Math.round((1f - open) * 22f);

        // Glide the widgets with the panel — from each widget's own
        // settled y, so nothing compounds per frame.
        for (Map.Entry<AbstractWidget, Integer> e : widgetBaseY.entrySet()) {
            // Always set from the recorded base, never from the current y.
            e.getKey().m_253211_(e.getValue() - slide);
        }

        // Draw order matters: background, grid and panel go under the widgets; the highlight and
        // preview are drawn after super so they sit on top.
        this.m_280273_(gfx);
        drawSnapGrid(gfx);
        drawPanel(gfx, open, slide);

        super.m_88315_(gfx, mouseX, mouseY, partialTick); // buttons sit on the panel

        // While dragging, the highlight stays on even when the cursor leaves the box.
        boolean active = dragging || hoveringWidget(mouseX, mouseY);
        if (active) {
            gfx.m_280637_(settings.offsetX - 3, settings.offsetY - 3,
                    WIDGET_W + 6, WIDGET_H + 3, ACCENT);
        }
        // live preview of the HUD
        SeasonHudOverlay.drawPreview(gfx, this.f_96547_,
                settings.offsetX, settings.offsetY, !settings.enabled);
    }

    private void drawSnapGrid(GuiGraphics gfx) {
        if (!settings.snap) return;
        long ms = Util.m_137550_();
        // gentle alpha pulse so the grid reads as "live"
        int pulse = 22 + (int) Math.round((Math.sin(ms * 0.0035f) * 0.5 + 0.5) * 8);
        // Alpha pulses between 22 and 30 over the accent's RGB.
        int color = (pulse << 24) | (ACCENT & 0x00FFFFFF);
        // Lines start at screen 0 every 8px, matching the cells that snapToGrid rounds to.
        for (int gx = 0; gx < this.f_96543_; gx += SNAP_GRID) {
            gfx.m_280509_(gx, 0, gx + 1, this.f_96544_, color);
        }
        for (int gy = 0; gy < this.f_96544_; gy += SNAP_GRID) {
            gfx.m_280509_(0, gy, this.f_96543_, gy + 1, color);
        }
    }

    private void drawPanel(GuiGraphics gfx, float open, int slide) {
        int cx = this.f_96543_ / 2;
        int px = cx - PANEL_WIDTH / 2;
        // The top slides from 32 down to 10.
        int top = 10 + slide;
        int bottom = this.f_96544_ - 12;

        // The edge is filled 1px larger, then the background over it, leaving a 1px border.
        gfx.m_280509_(px - 1, top - 1, px + PANEL_WIDTH + 1, bottom + 1, PANEL_EDGE);
        gfx.m_280509_(px, top, px + PANEL_WIDTH, bottom, PANEL_BG);

        // accent underline that draws outward from the center as it opens
        int lineW = Math.round(PANEL_WIDTH * open);
        // At open=0.5, lineW is 125, drawn from cx-62 to cx+62.
        gfx.m_280509_(cx - lineW / 2, top + 22, cx + lineW / 2, top + 23, ACCENT);

        gfx.m_280653_(this.f_96547_, this.f_96539_, cx, top + 7, 0xFFFFFF);

        // season icon strip — bobs gently, current season gets a gold
        // pulsing frame
        long ms = Util.m_137550_();
        int iconY = top + 32;
        int spacing = 26;
        // 26*3/2 = 39, so the icons start at cx-47 and the last one ends at cx+47, centring the
        // strip.
        int iconX0 = cx - spacing * 3 / 2 - 8;
        for (int i = 0; i < ICONS.length; i++) {
            int ix = iconX0 + i * spacing;
            // Rounded bob stays within -1..1 px, with the phase shifted 0.9 per icon.
            int bob = (int) Math.round(Math.sin(ms * 0.004f + i * 0.9f) * 1.2f);
            // The season index is matched to the array position, so ICONS must stay in
            // season-index order.
            boolean current = ClientSeasonData.getSeason().index == i;
            if (current) {
                // Halo alpha ranges from 0x40 to 0x68.
                int pulse = 0x40 + (int) Math.round((Math.sin(ms * 0.006f) * 0.5 + 0.5) * 0x28);
                gfx.m_280509_(ix - 3, iconY - 3 + bob, ix + 16 + 3, iconY + 16 + 3 + bob,
                        (pulse << 24) | (ACCENT & 0x00FFFFFF));
                // crisp 1px gold frame around the active season
                gfx.m_280637_(ix - 3, iconY - 3 + bob, 16 + 6, 16 + 6, ACCENT);
            }
            gfx.m_280163_(ICONS[i], ix, iconY + bob, 0, 0, 16, 16, 16, 16);
        }

        // Hint lines start 28px below the icon row, 11px apart; the readout sits 2px under the
        // last one.
        int ty = iconY + 16 + 12;
        for (FormattedCharSequence line : hintLines) {
            gfx.m_280649_(this.f_96547_, line, cx - this.f_96547_.m_92724_(line) / 2, ty, 0xFF9E9E9E, false);
            ty += 11;
        }

        // live coordinates readout
        String coords = Component.m_237110_("screen.meldeno.coords_hint",
                settings.offsetX, settings.offsetY).getString();
        gfx.m_280137_(this.f_96547_, coords, cx, ty + 2, ACCENT);

        if (dragging) {
            gfx.m_280653_(this.f_96547_,
                    Component.m_237115_("screen.meldeno.dragging")
                            .m_130940_(ChatFormatting.GOLD),
                    cx, ty + 14, 0xFFFFFF);
        }
    }

    @Override
    public void m_7861_() {
        // Drag moves never call save() themselves, so saving here and in m_7379_ is what persists
        // them.
        settings.save();
        super.m_7861_();
    }

    @Override
    public void m_7379_() {
        settings.save();
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() {
        return false; // the game keeps running while editing
    }

    /**
     * Assumes min ≤ max. On screens narrower than 70px min exceeds max, and the result is always
     * min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
