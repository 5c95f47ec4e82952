// Stand-in for Minecraft's net.minecraft.network.chat.Style, not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** A text colour and boldness; unset values come from the enclosing text. */
public record Style(TextColor color, Boolean bold) {
    public static final Style f_131099_ = new Style(null, null);

    public Style m_131148_(TextColor color) { return new Style(color, bold); }

    public Style withFormat(ChatFormatting format) {
        return format == ChatFormatting.BOLD ? new Style(color, true) : m_131148_(TextColor.m_131266_(format.getColor()));
    }

    /** This style with the parent's values where this one has none. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold);
    }

    public boolean isBold() { return Boolean.TRUE.equals(bold); }
}
