// Stand-in for Minecraft's net.minecraft.world.level.block.CropBlock, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.ForgeHooks;

/**
 * A crop of age 0 to 7 that grows one age per random tick unless CropGrowEvent.Pre denies it. A
 * subclass may keep its age in a property of its own.
 */
public class CropBlock extends Block {
    public static final IntegerProperty f_52244_ = IntegerProperty.create("age", 0, 7);

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties.noCollission().randomTicks());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(m_7959_());
    }

    protected IntegerProperty m_7959_() { return f_52244_; }

    public int m_7419_() { return 7; }

    public int m_52305_(BlockState state) { return state.m_61143_(m_7959_()); }

    public BlockState m_52289_(int age) { return m_49966_().m_61124_(m_7959_(), age); }

    public boolean m_52307_(BlockState state) { return m_52305_(state) >= m_7419_(); }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!m_52307_(state) && ForgeHooks.onCropsGrowPre(level, pos, state, true)) {
            // One age more than the crop has now, after the event's listeners (which may grow it too).
            BlockState now = level.m_8055_(pos);
            level.m_7731_(pos, m_52289_(Math.min(m_7419_(), m_52305_(now) + 1)), 2);
        }
    }
}
