// Stand-in for Forge's net.minecraftforge.client.gui.overlay.IGuiOverlay, not the real interface.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

/** Draws part of the HUD. */
@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight);
}
