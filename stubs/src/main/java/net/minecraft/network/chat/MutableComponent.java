// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent, not the real class.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A component that can be styled and appended to. */
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");

    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    /**
     * Only bold changes boldness in this stub; every other format is read as a colour through its
     * RGB value.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.withFormat(format);
        return this;
    }

    /** Applies the given style over this one. */
    public MutableComponent m_130948_(Style applied) {
        style = applied.applyTo(style);
        return this;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style m_7383_() { return style; }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(key, literal, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public void visit(Style parent, BiConsumer<Style, String> out) {
        Style own = style.applyTo(parent);
        if (literal != null) {
            out.accept(own, literal);
        } else {
            visitTranslated(own, out);
        }
        for (Component sibling : siblings) sibling.visit(own, out);
    }

    /** The lang file's text for the key (the key itself when missing), with %s, %n$s and %% filled. */
    private void visitTranslated(Style own, BiConsumer<Style, String> out) {
        String template = Language.getInstance().getOrDefault(key);
        Matcher m = FORMAT.matcher(template);
        int last = 0;
        int next = 0;
        while (m.find()) {
            out.accept(own, template.substring(last, m.start()));
            last = m.end();
            if (m.group(2).equals("%")) {
                out.accept(own, "%");
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // A missing argument reads as empty text here, unlike Minecraft, which treats it as a
            // format error and shows the template unformatted.
            Object arg = index < args.length ? args[index] : "";
            if (arg instanceof Component c) {
                c.visit(own, out);
            } else {
                out.accept(own, String.valueOf(arg));
            }
        }
        out.accept(own, template.substring(last));
    }

    @Override
    public String toString() { return getString(); }
}
