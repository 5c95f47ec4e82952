// Stand-in for Minecraft's net.minecraft.network.chat.Component, not the real interface.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

/** A piece of text: literal or translated from the lang files, with a style and siblings. */
public interface Component {

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, null, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, null, args); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(null, text, new Object[0]); }

    static MutableComponent m_237119_() { return m_237113_(""); }

    Style m_7383_();

    MutableComponent m_6881_();

    /** Hands each run of text with its resolved style to the consumer, in order. */
    void visit(Style parent, BiConsumer<Style, String> out);

    /** The plain text. */
    default String getString() {
        StringBuilder text = new StringBuilder();
        visit(Style.f_131099_, (style, part) -> text.append(part));
        return text.toString();
    }
}
