// Stand-in for Minecraft's net.minecraft.world.level.block.FarmBlock, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.ForgeHooks;

/** Farmland with a moisture of 0 to 7. Falling on it tramples it to dirt unless the event is canceled. */
public class FarmBlock extends Block {
    public static final IntegerProperty f_53243_ = IntegerProperty.create("moisture", 0, 7);

    public FarmBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_53243_);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        BlockState dirt = Blocks.DIRT.m_49966_();
        if (!level.m_5776_() && ForgeHooks.onFarmlandTrample(level, pos, dirt)) {
            level.m_7731_(pos, dirt, 3);
        }
    }
}
