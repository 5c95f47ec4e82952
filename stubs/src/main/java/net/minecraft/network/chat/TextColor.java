// Stand-in for Minecraft's net.minecraft.network.chat.TextColor, not the real class.
package net.minecraft.network.chat;

/** An RGB text colour. */
public record TextColor(int value) {
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
}
