/*
 * Draws the heater's container screen on a centred 176 by 166 panel with a faint top sweep, a fuel
 * bar and a boundary toggle. While the menu reports redstone power or remaining fuel, it also
 * animates a fire strip, a flickering glow and rising embers. All motion is computed from the
 * client player's tick count each frame. Left clicks inside the toggle's 20 by 20 box call
 * f_91072_.m_105208_ with the menu's f_38840_ and 0, and the overlay pass shows a status line plus
 * a hide or show tooltip over the same box.
 */
package com.meldeno.client.heater;

import com.meldeno.menu.HeaterMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class HeaterScreen extends AbstractContainerScreen<HeaterMenu> {

    private static final ResourceLocation BACKGROUND =
            new ResourceLocation("meldeno", "textures/gui/container/heater.png");
    private static final ResourceLocation FIRE =
            new ResourceLocation("meldeno", "textures/gui/container/heater_fire.png");
    private static final ResourceLocation FUEL_BAR =
            new ResourceLocation("meldeno", "textures/gui/container/heater_fuel.png");

    public HeaterScreen(HeaterMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97728_ = 7;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        // f_97726_ and f_97727_ act as the panel size in the centring sums below, matching the 176
        // by 166 background.
        this.f_97731_ = 72;
    }

    /**
     * Yields 0 while f_91074_ is null, which freezes every animation at its first frame.
     */
    private long animTick() {
        return this.f_96541_.f_91074_ != null
                ? this.f_96541_.f_91074_.f_19797_ : 0L;
    }

    /**
     * Packs the channels as 0xAARRGGBB without masking, so each channel must lie within 0..255.
     */
    private int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        graphics.m_280163_(BACKGROUND, x, y, 0.0F, 0.0F, 176, 166, 176, 166);

        long t = animTick();
        HeaterMenu menu = this.f_97732_;
        // Redstone power alone makes the heater count as active, so the fire can animate while the
        // fuel bar is empty.
        boolean active = menu.isRedstonePowered() || menu.getFuelTicks() > 0;

        // Cycles every 120 ticks over -30..101; each of the three lines is drawn only strictly
        // between x+12 and x+155, at 0.10 alpha that is reset afterwards.
        int sweep = (int) ((t * 1.1f) % 132.0f) - 30;
        graphics.m_280246_(1f, 1f, 1f, 0.10f);
        for (int s = 0; s < 3; s++) {
            int sx = x + sweep + s * 7;
            if (sx > x + 12 && sx < x + this.f_97726_ - 21) {
                graphics.m_280509_(sx, y + 4, sx + 1, y + 16, 0xFFFFFFFF);
            }
        }
        graphics.m_280246_(1f, 1f, 1f, 1f);

        if (active) {
            // Four frames of 5 ticks each pick a 14 pixel column from the 56 by 12 fire strip.
            int frame = (int) (t / 5) % 4;
            graphics.m_280163_(FIRE, x + 80, y + 34, frame * 14, 0.0F, 14, 12, 56, 12);

            // The warm glow is drawn on alternate 6-tick spans.
            if ((t / 6) % 2 == 0) {
                graphics.m_280509_(x + 81, y + 35, x + 93, y + 44, argb(26, 255, 160, 70));
            }

            for (int i = 0; i < 3; i++) {
                // The three embers are a third of a cycle apart, and the phase gains 0.018 per
                // tick; the first 5 percent is skipped so a new ember does not appear at full
                // brightness on the fuel slot.
                float ph = ((t * 0.018f) + i / 3.0f) % 1.0f;
                if (ph < 0.05f) continue;
                // The sideways wiggle shrinks from 2.5 pixels to 0 as the ember rises.
                double wiggle = Math.sin(t * 0.2 + i * 2.1) * (1.0f - ph) * 2.5;
                int ex = x + 87 + (int) wiggle;
                // Rises up to 14 pixels above y+45 while alpha fades from 200 toward 0; for
                // example ph = 0.5 gives ey = y+38 and alpha 100.
                int ey = y + 45 - (int) (ph * 15);
                int a = (int) (200 * (1.0f - ph));
                graphics.m_280509_(ex, ey, ex + 2, ey + 2, argb(a, 255, 210, 120));
            }
        }

        int fuel = menu.getFuelTicks();
        // Computed in long and clamped at 24 pixels; for example 300 of 1200 fuel ticks gives 6.
        int barWidth = (int) (24L * Math.min(fuel, menu.getMaxFuelTicks()) / menu.getMaxFuelTicks());
        if (barWidth > 0) {
            graphics.m_280163_(FUEL_BAR, x + 98, y + 38, 0.0F, 0.0F, barWidth, 12, 24, 12);
            // The sheen sweeps from 4 pixels before the bar to 3 past its end, and is drawn only
            // inside the bar.
            int sheenX = x + 98 + (int) ((t * 1.4f) % (barWidth + 8)) - 4;
            if (sheenX < x + 98 + barWidth && sheenX >= x + 98) {
                graphics.m_280509_(sheenX, y + 39, sheenX + 2, y + 47, argb(40, 255, 255, 255));
            }
            // Below one fifth of the maximum fuel, a red tint blinks over the fire area every 8
            // ticks.
            if (fuel < menu.getMaxFuelTicks() / 5 && (t / 8) % 2 == 0) {
                graphics.m_280509_(x + 80, y + 33, x + 94, y + 47, argb(70, 220, 60, 30));
            }
        }

        renderBoundaryButton(graphics, x, y);
    }

    /**
     * Same outline and double-wedge shape as the cooler's toggle but in warm tones, lit when
     * isBoundaryShown is true.
     */
    private void renderBoundaryButton(GuiGraphics graphics, int x, int y) {
        int bx = x + 153;
        int by = y + 21;
        boolean on = this.f_97732_.isBoundaryShown();
        int lit = argb(255, 255, 176, 90);
        int dim = argb(190, 130, 130, 130);
        int c = on ? lit : dim;
        graphics.m_280509_(bx - 2, by - 2, bx + 16, by - 1, argb(40, 255, 255, 255));
        graphics.m_280509_(bx, by, bx + 14, by + 1, c);
        graphics.m_280509_(bx, by + 15, bx + 14, by + 16, c);
        graphics.m_280509_(bx, by, bx + 1, by + 16, c);
        graphics.m_280509_(bx + 13, by, bx + 14, by + 16, c);
        int inner = on ? argb(255, 255, 196, 120) : argb(150, 145, 145, 145);
        for (int i = 0; i < 3; i++) graphics.m_280509_(bx + (6 - i), by + 4 + i, bx + (8 + i), by + 5 + i, inner);
        for (int i = 0; i < 3; i++) graphics.m_280509_(bx + (6 - i), by + 10 - i, bx + (8 + i), by + 11 - i, inner);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // The 20 by 20 box at x+151, y+19 is 2 pixels larger than the outline on each side; other
        // buttons, or a null f_96541_ or f_91072_, fall through to super.
        if (button == 0 && mouseX >= x + 151 && mouseX < x + 171 && mouseY >= y + 19 && mouseY < y + 39) {
            if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
                this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        HeaterMenu menu = this.f_97732_;
        Component status;
        // Redstone takes priority, so no remaining time is shown while powered even if fuel is
        // left.
        if (menu.isRedstonePowered()) {
            status = Component.m_237115_("gui.meldeno.heater.redstone");
        } else if (menu.getFuelTicks() <= 0) {
            status = Component.m_237115_("gui.meldeno.heater.empty");
        } else {
            int ticks = menu.getFuelTicks();
            // 1200 ticks make a minute and 20 make a second; for example 1450 ticks shows 1 minute
            // and 12 seconds.
            int minutes = ticks / 1200;
            int seconds = (ticks % 1200) / 20;
            status = Component.m_237110_("gui.meldeno.heater.time", minutes, seconds);
        }
        graphics.m_280430_(this.f_96547_, status, x + 8, y + 56, 0xA8A8A8);

        // Must match the hit box in m_6375_ so the tooltip appears exactly where clicks toggle.
        if (mouseX >= x + 151 && mouseX < x + 171 && mouseY >= y + 19 && mouseY < y + 39) {
            boolean on = this.f_97732_.isBoundaryShown();
            graphics.m_280557_(this.f_96547_,
                    Component.m_237115_(on ? "gui.meldeno.boundary.hide" : "gui.meldeno.boundary.show"),
                    mouseX, mouseY);
        }
    }
}
