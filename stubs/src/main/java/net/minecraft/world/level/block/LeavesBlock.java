// Stand-in for Minecraft's net.minecraft.world.level.block.LeavesBlock, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** Leaves; PERSISTENT marks leaves a player placed. */
public class LeavesBlock extends Block {
    public static final BooleanProperty f_54419_ = BooleanProperty.m_61465_("persistent");

    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_());
        m_49959_(f_49792_.m_61090_().m_61124_(f_54419_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only persistence exists here; Minecraft's leaves also track distance and waterlogging.
        builder.m_61104_(f_54419_);
    }
}
