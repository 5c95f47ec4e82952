// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties, not the real class.
package net.minecraft.world.level.block.state.properties;

/** Shared block state properties. */
public final class BlockStateProperties {
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");

    private BlockStateProperties() {}
}
