// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarratedElementType, not the real enum.
package net.minecraft.client.gui.narration;

/** What a narrated text describes. */
public enum NarratedElementType {
    TITLE
}
