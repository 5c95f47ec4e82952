// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer, not the real class.
package net.minecraft.client.renderer;

import java.util.HashSet;
import java.util.Set;

/** Keeps the sections marked for rebuilding. */
public class LevelRenderer {
    private final Set<String> dirtySections = new HashSet<>();

    public void m_109770_(int sectionX, int sectionY, int sectionZ) {
        dirtySections.add(sectionX + "," + sectionY + "," + sectionZ);
    }

    /** How many sections wait for a rebuild; rebuilding clears them. */
    public int dirtySections() { return dirtySections.size(); }

    public void rebuildDirtySections() { dirtySections.clear(); }
}
