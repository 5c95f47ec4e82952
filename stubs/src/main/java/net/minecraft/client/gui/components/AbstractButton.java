// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractButton, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A widget that is pressed by a click. */
public abstract class AbstractButton extends AbstractWidget {
    protected AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    @Override
    public void onClick(double mouseX, double mouseY) { m_5691_(); }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        // A flat box with white text, even when inactive, unlike the game's textured button with
        // grey inactive text.
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, isHovered ? 0xFF707070 : 0xFF505050);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), x + f_93618_ / 2, y + (f_93619_ - 8) / 2, 0xFFFFFF);
    }
}
