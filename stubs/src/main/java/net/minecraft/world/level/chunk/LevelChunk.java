// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunk, not the real class.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A 16 × 16 column of blocks: the non-air states by height per column, and the block entities. */
public class LevelChunk {
    private final Map<Integer, TreeMap<Integer, BlockState>> columns = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    private static int column(int x, int z) { return (x & 15) * 16 + (z & 15); }

    public Map<BlockPos, BlockEntity> m_62954_() { return blockEntities; }

    public BlockState getBlockState(BlockPos pos) {
        TreeMap<Integer, BlockState> column = columns.get(column(pos.m_123341_(), pos.m_123343_()));
        BlockState state = column == null ? null : column.get(pos.m_123342_());
        return state == null ? Blocks.AIR.m_49966_() : state;
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        int key = column(pos.m_123341_(), pos.m_123343_());
        if (state.m_60795_()) {
            TreeMap<Integer, BlockState> column = columns.get(key);
            if (column != null) column.remove(pos.m_123342_());
        } else {
            columns.computeIfAbsent(key, k -> new TreeMap<>()).put(pos.m_123342_(), state);
        }
    }

    /** The height of the highest non-air block, or null when the column is empty. */
    public Integer topY(int x, int z) {
        TreeMap<Integer, BlockState> column = columns.get(column(x, z));
        return column == null || column.isEmpty() ? null : column.lastKey();
    }

    /** Every non-air block of the chunk, whose origin is (originX, originZ). */
    public void forEachBlock(int originX, int originZ, BiConsumer<BlockPos, BlockState> action) {
        columns.forEach((key, column) -> column.forEach((y, state) ->
                action.accept(new BlockPos(originX + key / 16, y, originZ + key % 16), state)));
    }
}
