// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap, not the real class.
package net.minecraft.world.level.levelgen;

/** Height map kinds. */
public final class Heightmap {
    private Heightmap() {}

    /** WORLD_SURFACE: one above the top non-air block. */
    public enum Types {
        WORLD_SURFACE
    }
}
