// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence, not the real interface (a record here).
package net.minecraft.util;

import java.util.List;

import net.minecraft.network.chat.Style;

/** One line of styled text, as runs of characters with their style. */
public record FormattedCharSequence(List<Run> runs) {

    /** Characters sharing a style. */
    public record Run(Style style, String text) {
    }

    public int length() { return runs.stream().mapToInt(r -> r.text().length()).sum(); }
}
