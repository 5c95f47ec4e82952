/*
 * Draws the cooler's container screen each frame. The screen is a centred 176 by 166 panel with a
 * faint sweep along its top, drifting specks, an animated ice strip and sparkles while coolant
 * remains, a 24 pixel coolant bar, and a square toggle at the top right. Every animation is
 * computed from one tick count read from the client player, so no animation state is kept between
 * frames. The toggle's 20 by 20 hit box is checked both by the click handler, which calls
 * f_91072_.m_105208_ with the menu's f_38840_ and 0, and by the overlay pass, which shows a hide
 * or show tooltip next to the remaining-time text.
 */
package com.meldeno.client.cooler;

import com.meldeno.menu.CoolerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CoolerScreen extends AbstractContainerScreen<CoolerMenu> {

    private static final ResourceLocation BACKGROUND =
            new ResourceLocation("meldeno", "textures/gui/container/cooler.png");
    private static final ResourceLocation ICE =
            new ResourceLocation("meldeno", "textures/gui/container/cooler_ice.png");
    private static final ResourceLocation COOL_BAR =
            new ResourceLocation("meldeno", "textures/gui/container/cooler_cool.png");

    public CoolerScreen(CoolerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // f_97726_ and f_97727_ serve as the panel width and height in every centring sum and
        // sweep bound below, so they must keep matching the 176 by 166 background.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97728_ = 7;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = 72;
    }

    /**
     * While f_91074_ is null this returns 0, so every animation holds its first frame.
     */
    private long animTick() {
        return this.f_96541_.f_91074_ != null
                ? this.f_96541_.f_91074_.f_19797_ : 0L;
    }

    /**
     * Packs the channels as 0xAARRGGBB with no masking, so each argument must stay within 0..255;
     * for example argb(150, 224, 240, 255) gives 0x96E0F0FF.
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
        // Repeats every 120 ticks and ranges from -30 to 101; for example t = 50 gives 55 - 30 =
        // 25.
        int sweep = (int) ((t * 1.1f) % 132.0f) - 30;
        // The 0.10 alpha is set back to 1 after the loop so later draws are not left faded.
        graphics.m_280246_(1f, 1f, 1f, 0.10f);
        for (int s = 0; s < 3; s++) {
            int sx = x + sweep + s * 7;
            // Each of the three lines, spaced 7 apart, is drawn only while strictly between x+12
            // and x+155, which keeps the sweep off the panel edges.
            if (sx > x + 12 && sx < x + this.f_97726_ - 21) {
                graphics.m_280509_(sx, y + 4, sx + 1, y + 16, 0xFFFFFFFF);
            }
        }
        graphics.m_280246_(1f, 1f, 1f, 1f);

        for (int i = 0; i < 6; i++) {
            // The phase gains 0.0045 per tick, each speck is offset by 0.163, and the phase wraps
            // at 1, so the specks fall out of step.
            float ph = ((t * 0.0045f) + i * 0.163f) % 1.0f;
            int sy = y + 24 + (int) (ph * (this.f_97727_ - 34));
            // The column is (i*11+5) % 40, which gives 5, 16, 27, 38, 9 and 20 for i = 0..5, plus
            // a sine wobble of up to 2 pixels.
            int sx = x + 13 + ((i * 11 + 5) % (this.f_97726_ - 136));
            sx += (int) (Math.sin(t * 0.05 + i * 1.7) * 2);
            // Fade rises from 0 at the top to 1 halfway down and returns to 0, so alpha peaks at
            // 150; specks with alpha of 6 or less are skipped.
            float fade = (float) Math.sin(ph * Math.PI);
            int a = (int) (150 * fade);
            if (a > 6) {
                graphics.m_280509_(sx, sy, sx + 1, sy + 1, argb(a, 224, 240, 255));
                // One speck in three gets a second pixel at half alpha, and the choice rotates
                // every 40 ticks.
                if (((i + (int) (t / 40)) % 3) == 0) {
                    graphics.m_280509_(sx + 1, sy, sx + 2, sy + 1, argb(a / 2, 200, 224, 250));
                }
            }
        }

        CoolerMenu menu = this.f_97732_;
        int cool = menu.getCoolantTicks();
        if (cool > 0) {
            // Four frames of 4 ticks each select a 14 pixel column of the 56 by 12 ice strip.
            int frame = (int) (t / 4) % 4;
            graphics.m_280163_(ICE, x + 80, y + 33, frame * 14, 0.0F, 14, 12, 56, 12);
            for (int i = 0; i < 6; i++) {
                // Each sparkle shows for 14 of every 60 ticks, offset by 149 ticks per index; its
                // alpha falls from 220 to 15 by step 13.
                if ((t + i * 149) % 60 < 14) {
                    int a = (int) (220 * (1.0 - ((t + i * 149) % 60) / 14.0));
                    int bx = x + 73 + (i * 5) % 11;
                    int by = y + 27 + (i * 7) % 14;
                    graphics.m_280509_(bx, by, bx + 1, by + 1, argb(a, 255, 255, 255));
                }
            }
        }

        // The multiply is done in long, and min clamps the bar at 24 pixels; for example 600 of
        // 1200 ticks gives 12.
        int barWidth = (int) (24L * Math.min(cool, menu.getMaxCoolantTicks()) / menu.getMaxCoolantTicks());
        if (barWidth > 0) {
            graphics.m_280163_(COOL_BAR, x + 98, y + 38, 0.0F, 0.0F, barWidth, 12, 24, 12);
            // The sheen runs from 4 pixels left of the bar to 3 past its end, and is drawn only
            // inside the bar.
            int sheenX = x + 98 + (int) ((t * 1.2f) % (barWidth + 8)) - 4;
            if (sheenX < x + 98 + barWidth && sheenX >= x + 98) {
                graphics.m_280509_(sheenX, y + 39, sheenX + 2, y + 47, argb(40, 255, 255, 255));
            }
            // Below one fifth of the maximum, a blue tint blinks over the ice area, 8 ticks on and
            // 8 ticks off.
            if (cool < menu.getMaxCoolantTicks() / 5 && (t / 8) % 2 == 0) {
                graphics.m_280509_(x + 80, y + 33, x + 94, y + 47, argb(70, 60, 160, 220));
            }
        }

        renderBoundaryButton(graphics, x, y);
    }

    /**
     * Draws a 14 by 16 outline with a faint line above it. Two three-row wedges sit inside: rows 4
     * to 6 widen downward and rows 8 to 10 widen upward. The colours depend on isBoundaryShown.
     */
    private void renderBoundaryButton(GuiGraphics graphics, int x, int y) {
        int bx = x + 153;
        int by = y + 21;
        boolean on = this.f_97732_.isBoundaryShown();
        int lit = argb(255, 120, 200, 255);
        int dim = argb(190, 130, 130, 130);
        int c = on ? lit : dim;
        graphics.m_280509_(bx - 2, by - 2, bx + 16, by - 1, argb(40, 255, 255, 255));
        graphics.m_280509_(bx, by, bx + 14, by + 1, c);
        graphics.m_280509_(bx, by + 15, bx + 14, by + 16, c);
        graphics.m_280509_(bx, by, bx + 1, by + 16, c);
        graphics.m_280509_(bx + 13, by, bx + 14, by + 16, c);
        int inner = on ? argb(255, 200, 230, 255) : argb(150, 145, 145, 145);
        for (int i = 0; i < 3; i++) graphics.m_280509_(bx + (6 - i), by + 4 + i, bx + (8 + i), by + 5 + i, inner);
        for (int i = 0; i < 3; i++) graphics.m_280509_(bx + (6 - i), by + 10 - i, bx + (8 + i), by + 11 - i, inner);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // The hit box spans x+151..170 and y+19..38, 2 pixels wider on each side than the outline,
        // and only button 0 counts; if f_96541_ or f_91072_ is null, the click goes to super.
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
        // super runs first, so the status text and tooltip are drawn over everything else.
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        CoolerMenu menu = this.f_97732_;
        Component status;
        if (menu.getCoolantTicks() <= 0) {
            status = Component.m_237115_("gui.meldeno.cooler.empty");
        } else {
            int ticks = menu.getCoolantTicks();
            // Uses 1200 ticks per minute and 20 per second; for example 2530 ticks gives 2 minutes
            // and 130 / 20 = 6 seconds.
            int minutes = ticks / 1200;
            int seconds = (ticks % 1200) / 20;
            status = Component.m_237110_("gui.meldeno.cooler.time", minutes, seconds);
        }
        graphics.m_280430_(this.f_96547_, status, x + 8, y + 56, 0xA8A8A8);

        // This box must stay identical to the one in m_6375_ so the tooltip matches the clickable
        // area.
        if (mouseX >= x + 151 && mouseX < x + 171 && mouseY >= y + 19 && mouseY < y + 39) {
            boolean on = this.f_97732_.isBoundaryShown();
            graphics.m_280557_(this.f_96547_,
                    Component.m_237115_(on ? "gui.meldeno.boundary.hide" : "gui.meldeno.boundary.show"),
                    mouseX, mouseY);
        }
    }
}
