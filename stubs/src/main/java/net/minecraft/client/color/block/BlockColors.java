// Stand-in for Minecraft's net.minecraft.client.color.block.BlockColors, not the real class.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** The registered block tints. */
public class BlockColors {
    private final Map<Block, BlockColor> colors = new HashMap<>();

    public void register(BlockColor color, Block... blocks) {
        for (Block block : blocks) colors.put(block, color);
    }

    /** The tint of the block at pos for a layer; -1 when it has none. */
    public int getColor(Level level, BlockPos pos, int tintIndex) {
        var state = level.m_8055_(pos);
        BlockColor color = colors.get(state.m_60734_());
        return color == null ? -1 : color.getColor(state, level, pos, tintIndex);
    }
}
