// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractSliderButton, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A slider with a value from 0 to 1, set by clicking or dragging along it. */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    public void onClick(double mouseX, double mouseY) { setValueFromMouse(mouseX); }

    @Override
    protected void onDrag(double mouseX, double mouseY) { setValueFromMouse(mouseX); }

    private void setValueFromMouse(double mouseX) {
        double old = f_93577_;
        f_93577_ = Math.max(0.0, Math.min(1.0, (mouseX - (m_252754_() + 4)) / (f_93618_ - 8)));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF303030);
        // The track and handle are flat fills here instead of the game's textures.
        int handle = x + (int) (f_93577_ * (f_93618_ - 8));
        graphics.m_280509_(handle, y, handle + 8, y + f_93619_, 0xFFC0C0C0);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), x + f_93618_ / 2, y + (f_93619_ - 8) / 2, 0xFFFFFF);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        // Only the title is narrated here; the game's slider also adds a usage hint when active.
        output.m_169146_(NarratedElementType.TITLE, m_5646_());
    }
}
