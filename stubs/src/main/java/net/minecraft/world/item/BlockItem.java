// Stand-in for Minecraft's net.minecraft.world.item.BlockItem, not the real class.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The item of a block; placing it puts the block's placement state into the world. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        Block.BY_BLOCK.put(block, this);
    }

    public Block m_40614_() { return block; }

    /** Places the block at the clicked side; one item is used up unless in creative. */
    public InteractionResult place(BlockPlaceContext context) {
        if (!context.getLevel().m_8055_(context.getClickedPos()).canBeReplaced()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(context);
        if (state == null) return InteractionResult.FAIL;
        context.getLevel().m_7731_(context.getClickedPos(), state, 11);
        if (!context.getPlayer().m_150110_().f_35937_) context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(context.getLevel().m_5776_());
    }
}
