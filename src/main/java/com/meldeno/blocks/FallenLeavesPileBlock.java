package com.meldeno.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Pile of fallen leaves that LeafFallHandler drops under leaves in autumn and sweeps away in the
 * other seasons.
 */
public class FallenLeavesPileBlock extends Block {

    public FallenLeavesPileBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
