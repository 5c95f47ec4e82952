/*
 * Runs its action when pressed and paints itself from two animated values. hover eases toward 1
 * while f_93623_ is true and the mouse is over the button, and toward 0 otherwise. flash is set to
 * 1 on press and decays each frame. The render method blends the background, edge, top highlight
 * and left accent bar by hover, tints the background toward gold by a quarter of flash, and scales
 * the centred label to fit. When f_93623_ is false, fixed dark colours replace the blends.
 */
package com.meldeno.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Flat dark-panel button: hover animation, press flash, auto-shrinking
 * label.
 */
public class FancyButton extends AbstractButton {
    private static final int BG_IDLE = 0xFF191927;
    private static final int BG_HOVER = 0xFF2E2547;
    private static final int BG_DISABLED = 0xFF101018;
    private static final int EDGE_IDLE = 0xFF4A3B63;
    private static final int EDGE_HOVER = 0xFFD9A521;
    private static final int TEXT_DISABLED = 0xFF5A5A66;

    private final Runnable action;
    private float hover;
    private float flash;

    public FancyButton(int x, int y, int width, int height, Component message, Runnable action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    @Override
    public void m_5691_() {
        // flash is set before the action runs, so it is already 1 at the next render.
        flash = 1.0F;
        action.run();
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        output.m_169146_(NarratedElementType.TITLE, m_5646_());
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        float targetHover = this.f_93623_ && this.m_198029_() ? 1.0F : 0.0F;
        // Example: partialTick 0.05 moves hover 60% of the way to its target; 0.0834 or more jumps
        // straight there.
        hover += (targetHover - hover) * Math.min(1.0F, partialTick * 12.0F);
        // Example: partialTick 0.5 multiplies flash by 0.05, and partialTick 1 multiplies it by
        // 0.0025.
        flash = (float) (flash * Math.pow(0.0025F, partialTick));

        int x = this.m_252754_();
        int y = this.m_252907_();
        int w = this.f_93618_;
        int h = this.f_93619_;

        int bg = this.f_93623_ ? blend(BG_IDLE, BG_HOVER, hover) : BG_DISABLED;
        bg = blend(bg, 0xFFFFCA28, flash * 0.25F);
        graphics.m_280509_(x, y, x + w, y + h, bg);
        int edge = this.f_93623_ ? blend(EDGE_IDLE, EDGE_HOVER, hover) : 0xFF26262E;
        graphics.m_280637_(x, y, w, h, edge);
        // The alpha byte of this white strip grows with hover up to 0x30, so it is invisible at
        // hover 0.
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + 2, Mth.m_14143_(0x30 * hover) << 24 | 0xFFFFFF);
        graphics.m_280509_(x + 2, y + 3, x + 4, y + h - 3, f_93623_
            ? blend(0xFF8A6D2F, 0xFFFFD54F, hover) : 0xFF33333C);

        int textColor = f_93623_
            ? blendColors(0xFFE6E6F0, 0xFFFFE082, hover) : TEXT_DISABLED;
        Font font = Minecraft.m_91087_().f_91062_;
        int labelW = font.m_92852_(m_6035_());
        // Math.max guards against a zero-width label. Example: w=100 and labelW=120 gives 92/120,
        // about 0.77, and labels that already fit stay at scale 1.
        float scale = Math.min(1.0F, (w - 8.0F) / Math.max(1, labelW));
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // (h - 8) / 2 sets the vertical offset; for h=20 the label starts 6 pixels down.
        pose.m_85837_(x + w / 2.0, y + (h - 8) / 2.0, 0.0);
        pose.m_85841_(scale, scale, 1.0F);
        graphics.m_280653_(font, m_6035_(), 0, 0, textColor);
        pose.m_85849_();
    }

    /**
     * Keeps a's alpha byte and blends only the colour bits.
     */
    private static int blend(int a, int b, float t) {
        return (a & 0xFF000000) | blendColors(a & 0xFFFFFF, b & 0xFFFFFF, t);
    }

    /**
     * Each channel moves linearly from a toward b; t=0 gives a's channels and t=1 gives b's.
     */
    private static int blendColors(int a, int b, float t) {
        int ar = a >> 16 & 0xFF;
        int ag = a >> 8 & 0xFF;
        int ab = a & 0xFF;
        int br = b >> 16 & 0xFF;
        int bg = b >> 8 & 0xFF;
        int bb = b & 0xFF;
        return Mth.m_14143_(ar + (br - ar) * t) << 16
            | Mth.m_14143_(ag + (bg - ag) * t) << 8
            | Mth.m_14143_(ab + (bb - ab) * t);
    }
}
