// Stand-in for Minecraft's net.minecraft.client.Options, not the real class.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** Client options: hide GUI (F1), render distance in chunks, and the key mappings. */
public class Options {
    public boolean f_92062_;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public OptionInstance<Integer> m_231984_() { return renderDistance; }
}
