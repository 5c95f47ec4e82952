// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarrationElementOutput, not the real interface.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/** Receives the texts a widget narrates. */
public interface NarrationElementOutput {
    void m_169146_(NarratedElementType type, Component text);
}
