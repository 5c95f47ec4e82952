// Stand-in for Minecraft's net.minecraft.ChatFormatting, not the real enum.
package net.minecraft;

/** Text colours and formats. */
public enum ChatFormatting {
    AQUA(0x55FFFF), BLUE(0x5555FF), GREEN(0x55FF55), GOLD(0xFFAA00), RED(0xFF5555), GRAY(0xAAAAAA), BOLD(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    /** The RGB colour, or null for a format such as BOLD. */
    public Integer getColor() { return color; }
}
