/*
 * Abstract slider whose render method draws a 4-pixel track, a gold fill up to the thumb, an
 * 8-pixel thumb with two grip bars, and the label 11 pixels above the widget. hover eases toward 1
 * while the mouse is over it, using the same rate as the button's hover. Each use must be a
 * subclass.
 */
package com.meldeno.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Slider skinned to match the fancy buttons: flat track with a filled part,
 * square thumb with grip marks that brightens on hover.
 */
public abstract class FancySlider extends AbstractSliderButton {
    private static final int TRACK_BG = 0xFF101018;
    private static final int TRACK_EDGE = 0xFF4A3B63;
    private static final int FILL = 0xFFD9A521;
    private static final int THUMB_BG = 0xFF2E2547;
    private static final int THUMB_EDGE_IDLE = 0xFF6B5790;
    private static final int THUMB_EDGE_HOVER = 0xFFFFD54F;

    private float hover;

    protected FancySlider(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message, value);
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        float targetHover = this.m_198029_() ? 1.0F : 0.0F;
        hover += (targetHover - hover) * Math.min(1.0F, partialTick * 12.0F);

        int x = this.m_252754_();
        int y = this.m_252907_();
        int w = this.f_93618_;
        int h = this.f_93619_;

        // Centres the 4-pixel-tall track vertically in the widget.
        int trackY = y + h / 2 - 2;
        graphics.m_280509_(x + 1, trackY, x + w - 1, trackY + 4, TRACK_BG);
        graphics.m_280637_(x + 1, trackY, w - 2, 4, TRACK_EDGE);

        // Multiplying by w - 8 keeps the 8-pixel thumb inside the widget for f_93577_ from 0 to 1.
        // Example: w=100 and 0.5 gives x + 46.
        int thumbX = x + (int) (this.f_93577_ * (w - 8));
        // The fill is drawn only once the thumb has moved past the track's left edge. It reaches 3
        // pixels into the thumb and is capped at x + w - 2, inside the track border.
        if (thumbX > x + 1) {
            graphics.m_280509_(x + 1, trackY + 1, Math.min(thumbX + 3, x + w - 2), trackY + 3, FILL);
        }

        int edge = blend(THUMB_EDGE_IDLE, THUMB_EDGE_HOVER, hover);
        graphics.m_280509_(thumbX, y + 2, thumbX + 8, y + h - 2, THUMB_BG);
        graphics.m_280637_(thumbX, y + 2, 8, h - 4, edge);
        // The two grip bars are 1 pixel wide and 4 tall, centred vertically, in the edge colour so
        // they brighten on hover too.
        graphics.m_280509_(thumbX + 2, y + h / 2 - 2, thumbX + 3, y + h / 2 + 2, edge);
        graphics.m_280509_(thumbX + 5, y + h / 2 - 2, thumbX + 6, y + h / 2 + 2, edge);

        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(),
            x + w / 2, y - 11, 0xFFE6E6F0);
    }

    /**
     * Keeps a's alpha byte and interpolates each RGB channel from a toward b by t.
     */
    private static int blend(int a, int b, float t) {
        int ar = a >> 16 & 0xFF;
        int ag = a >> 8 & 0xFF;
        int ab = a & 0xFF;
        int br = b >> 16 & 0xFF;
        int bg = b >> 8 & 0xFF;
        int bb = b & 0xFF;
        return (a & 0xFF000000)
            | Mth.m_14143_(ar + (br - ar) * t) << 16
            | Mth.m_14143_(ag + (bg - ag) * t) << 8
            | Mth.m_14143_(ab + (bb - ab) * t);
    }
}
