// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** A widget with a box, a message, and hover and active states. */
public abstract class AbstractWidget {
    protected int f_93618_;
    protected int f_93619_;
    public boolean f_93623_ = true;
    protected boolean isHovered;
    private int x;
    private int y;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public void m_253211_(int y) { this.y = y; }

    public boolean m_198029_() { return isHovered; }

    public void m_93666_(Component message) { this.message = message; }

    public Component m_6035_() { return message; }

    protected MutableComponent m_5646_() { return message.m_6881_(); }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // There is no visible flag here, so every widget is always drawn and can be clicked.
        isHovered = isMouseOver(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void m_168797_(NarrationElementOutput output);

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    /** A left click on the active widget calls onClick. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Unlike the game, no click sound is played before onClick.
        if (!f_93623_ || button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button != 0) return false;
        onDrag(mouseX, mouseY);
        return true;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return button == 0;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    protected void onDrag(double mouseX, double mouseY) {
    }
}
