// Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent, not the real class.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus to register HUD overlays. */
public class RegisterGuiOverlaysEvent extends Event {
    private final ForgeGui gui;

    public RegisterGuiOverlaysEvent(ForgeGui gui) {
        this.gui = gui;
    }

    /** The overlay draws after all others. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        gui.addOverlay(id, overlay);
    }
}
