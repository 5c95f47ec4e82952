// Stand-in for Minecraft's net.minecraft.client.gui.Font, not the real class.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** A font with a fixed width per character, near the game's average (bold one more); lines wrap on words. */
public class Font {
    public static final int CHAR_WIDTH = 5;
    public final int lineHeight = 9;

    public int m_92852_(Component text) { return m_92724_(line(text)); }

    public int m_92724_(FormattedCharSequence text) {
        int width = 0;
        for (FormattedCharSequence.Run run : text.runs()) {
            width += run.text().length() * (CHAR_WIDTH + (run.style().isBold() ? 1 : 0));
        }
        return width;
    }

    /** The whole text as one line. */
    public FormattedCharSequence line(Component text) {
        List<FormattedCharSequence.Run> runs = new ArrayList<>();
        text.visit(Style.f_131099_, (style, part) -> {
            if (!part.isEmpty()) runs.add(new FormattedCharSequence.Run(style, part));
        });
        return new FormattedCharSequence(runs);
    }

    /** Wraps the text into lines no wider than maxWidth, breaking between words. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        List<FormattedCharSequence.Run> current = new ArrayList<>();
        List<FormattedCharSequence.Run> word = new ArrayList<>();
        int[] widths = new int[2]; // [line width, word width]
        for (FormattedCharSequence.Run run : line(text).runs()) {
            int charWidth = CHAR_WIDTH + (run.style().isBold() ? 1 : 0);
            for (char c : run.text().toCharArray()) {
                if (c == '\n') {
                    current.addAll(word);
                    lines.add(new FormattedCharSequence(merge(current)));
                    current.clear();
                    word.clear();
                    widths[0] = widths[1] = 0;
                    continue;
                }
                // A line breaks only when it already holds a word, so one word wider than maxWidth
                // stays whole and overflows its line; the game's splitter cuts such a word
                // instead.
                if (widths[0] + widths[1] + charWidth > maxWidth && widths[0] > 0) {
                    lines.add(new FormattedCharSequence(merge(trimEnd(current))));
                    current.clear();
                    widths[0] = 0;
                }
                word.add(new FormattedCharSequence.Run(run.style(), String.valueOf(c)));
                widths[1] += charWidth;
                if (c == ' ') {
                    current.addAll(word);
                    word.clear();
                    widths[0] += widths[1];
                    widths[1] = 0;
                }
            }
        }
        current.addAll(word);
        if (!current.isEmpty() || lines.isEmpty()) lines.add(new FormattedCharSequence(merge(current)));
        return lines;
    }

    private static List<FormattedCharSequence.Run> trimEnd(List<FormattedCharSequence.Run> runs) {
        List<FormattedCharSequence.Run> trimmed = new ArrayList<>(runs);
        while (!trimmed.isEmpty() && trimmed.get(trimmed.size() - 1).text().equals(" ")) trimmed.remove(trimmed.size() - 1);
        return trimmed;
    }

    private static List<FormattedCharSequence.Run> merge(List<FormattedCharSequence.Run> chars) {
        List<FormattedCharSequence.Run> runs = new ArrayList<>();
        for (FormattedCharSequence.Run c : chars) {
            int last = runs.size() - 1;
            if (last >= 0 && runs.get(last).style().equals(c.style())) {
                runs.set(last, new FormattedCharSequence.Run(c.style(), runs.get(last).text() + c.text()));
            } else {
                runs.add(c);
            }
        }
        return runs;
    }
}
