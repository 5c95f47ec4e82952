// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor, not the real class.
package net.minecraft.world.level.material;

/** The colour a block shows on maps. */
public final class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor f_283915_ = new MapColor(0xD87F33);
    public static final MapColor f_283762_ = new MapColor(0x976D4D);
    public static final MapColor f_283906_ = new MapColor(0x993333);
    public static final MapColor f_283828_ = new MapColor(0x6699D8);

    public final int col;

    private MapColor(int col) {
        this.col = col;
    }
}
