// Stand-in for Minecraft's net.minecraft.world.level.block.CampfireBlock, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A campfire, lit or not. */
public class CampfireBlock extends Block {
    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only this one property is registered here, where Minecraft's campfire has several.
        builder.m_61104_(BlockStateProperties.f_61443_);
    }
}
