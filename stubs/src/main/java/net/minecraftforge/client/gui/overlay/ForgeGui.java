// Stand-in for Forge's net.minecraftforge.client.gui.overlay.ForgeGui, not the real class.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;

/** The HUD: calls the registered overlays in order. */
public class ForgeGui {
    private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void addOverlay(String id, IGuiOverlay overlay) {
        overlays.put(id, overlay);
    }

    public void render(GuiGraphics graphics, float partialTick) {
        overlays.values().forEach(o -> o.render(this, graphics, partialTick, graphics.guiWidth(), graphics.guiHeight()));
    }
}
