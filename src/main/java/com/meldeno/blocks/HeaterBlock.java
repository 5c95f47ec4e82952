/*
 * Defines a block with a block entity whose states carry LIT and SHOW_BOUNDARY, which are false in
 * the default state and on placement. Ticking goes to HeaterBlockEntity.tickServer, and use opens
 * the block entity's menu when it is a MenuProvider. fuelValue rates a stack as fuel, and while
 * LIT is true m_214162_ spawns particles above the block.
 */
package com.meldeno.blocks;

import com.meldeno.block.entity.HeaterBlockEntity;
import com.meldeno.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.Nullable;

public class HeaterBlock extends BaseEntityBlock {

    /**
     * LIT is shared with BlockStateProperties; SHOW_BOUNDARY is built here under the name
     * "show_boundary".
     */
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty SHOW_BOUNDARY = BooleanProperty.m_61465_("show_boundary");

    public HeaterBlock(BlockBehaviour.Properties props) {
        super(props);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(LIT, false)
                .m_61124_(SHOW_BOUNDARY, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set in the constructor or in m_5573_ has to be added here first.
        builder.m_61104_(LIT, SHOW_BOUNDARY);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // ctx is ignored, so every placed heater starts with LIT and SHOW_BOUNDARY false.
        return m_49966_().m_61124_(LIT, false).m_61124_(SHOW_BOUNDARY, false);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HeaterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // With level.m_5776_() true no ticker is returned. Otherwise the lambda is used only when
        // type matches ModBlockEntities.HEATER, so it always gets a HeaterBlockEntity.
        return level.m_5776_() ? null : m_152132_(type, ModBlockEntities.HEATER.get(),
                (lvl, pos, st, be) -> HeaterBlockEntity.tickServer(lvl, pos, st, be));
    }

    /**
     * Three items have fixed values that are checked first: Items.f_42413_ and Items.f_42414_ give
     * 12000 and Items.f_42448_ gives 36000, whatever burn time they might otherwise have. Other
     * stacks fall back to ForgeHooks.getBurnTime with a null recipe type. Math.max turns a
     * negative result such as -1 into 0, so the return is never negative. The stack count is not
     * read.
     */
    public static int fuelValue(ItemStack stack) {
        if (stack.m_150930_(Items.f_42413_)) return 12000;
        if (stack.m_150930_(Items.f_42414_)) return 12000;
        if (stack.m_150930_(Items.f_42448_)) return 36000;
        int vanilla = ForgeHooks.getBurnTime(stack, null);
        return Math.max(0, vanilla);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The menu opens only when m_5776_ is false and the block entity is a MenuProvider, giving
        // CONSUME; every other case returns SUCCESS with no effect.
        if (!level.m_5776_() && level.m_7702_(pos) instanceof MenuProvider mp) {
            player.m_5893_(mp);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rand) {
        if (!state.m_61143_(LIT)) return;
        // Separate gates at m_188503_(3) and m_188503_(5). The first particle sits at y + 0.9 with
        // spread 0.4: a draw of 0.25 puts it at pos x + 0.5 − 0.25 × 0.4 = pos x + 0.4.
        if (rand.m_188503_(3) == 0) {
            level.m_7106_(ParticleTypes.f_123744_,
                    pos.m_123341_() + 0.5 + (rand.m_188500_() - 0.5) * 0.4,
                    pos.m_123342_() + 0.9,
                    pos.m_123343_() + 0.5 + (rand.m_188500_() - 0.5) * 0.4,
                    0, 0, 0);
        }
        if (rand.m_188503_(5) == 0) {
            // Wider spread (0.5), one full block up, with 0.02 as the middle velocity argument.
            level.m_7106_(ParticleTypes.f_123762_,
                    pos.m_123341_() + 0.5 + (rand.m_188500_() - 0.5) * 0.5,
                    pos.m_123342_() + 1.0,
                    pos.m_123343_() + 0.5 + (rand.m_188500_() - 0.5) * 0.5,
                    0, 0.02, 0);
        }
    }
}
