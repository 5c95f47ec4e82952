// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType, not the real class.
package net.minecraft.world.level.block;

/** The sounds of a block, by name. */
public final class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_154674_ = new SoundType("f_154674_");
    public static final SoundType f_56739_ = new SoundType("f_56739_");
    public static final SoundType f_56743_ = new SoundType("f_56743_");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
