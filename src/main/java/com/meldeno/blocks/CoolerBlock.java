/*
 * Defines a block with a block entity whose states carry two boolean properties, LIT and
 * SHOW_BOUNDARY, which are false in the default state and on placement. Ticking is handed to
 * CoolerBlockEntity.tickServer. Using the block opens its block entity as a menu when that entity
 * is a MenuProvider. coolantValue rates a stack as coolant by its item, and while LIT is true
 * m_214162_ emits particles above the block.
 */
package com.meldeno.blocks;

import com.meldeno.block.entity.CoolerBlockEntity;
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

import org.jetbrains.annotations.Nullable;

public class CoolerBlock extends BaseEntityBlock {

    /**
     * LIT reuses the shared property from BlockStateProperties, while SHOW_BOUNDARY is a new
     * property named "show_boundary"; both have to be registered in m_7926_ before a state can
     * carry them.
     */
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty SHOW_BOUNDARY = BooleanProperty.m_61465_("show_boundary");

    public CoolerBlock(BlockBehaviour.Properties props) {
        super(props);
        // Both properties start false in the default state, the same values m_5573_ returns.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(LIT, false)
                .m_61124_(SHOW_BOUNDARY, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT, SHOW_BOUNDARY);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // ctx is never read, so every placement yields the same state no matter who places it or
        // where.
        return m_49966_().m_61124_(LIT, false).m_61124_(SHOW_BOUNDARY, false);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CoolerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // When level.m_5776_() is true no ticker is returned. Otherwise m_152132_ supplies the
        // lambda only when type matches ModBlockEntities.COOLER, so it always gets a
        // CoolerBlockEntity.
        return level.m_5776_() ? null : m_152132_(type, ModBlockEntities.COOLER.get(),
                (lvl, pos, st, be) -> CoolerBlockEntity.tickServer(lvl, pos, st, be));
    }

    /**
     * Checks the stack's item against eight items in a fixed order and returns the amount for the
     * first match, from 72000 down to 3600; a stack holding Items.f_41980_ gives 18000. The count
     * is never read, so the value is per item, and any unlisted item gives 0.
     */
    public static int coolantValue(ItemStack stack) {
        if (stack.m_150930_(Items.f_42363_))  return 72000;
        if (stack.m_150930_(Items.f_42447_))  return 54000;
        if (stack.m_150930_(Items.f_151055_)) return 48000;
        if (stack.m_150930_(Items.f_42201_))  return 36000;
        if (stack.m_150930_(Items.f_41981_))  return 24000;
        if (stack.m_150930_(Items.f_41980_))  return 18000;
        if (stack.m_150930_(Items.f_41979_))  return 12000;
        if (stack.m_150930_(Items.f_42452_))  return 3600;
        return 0;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The menu opens only when m_5776_ is false and the block entity at pos is a MenuProvider,
        // and then CONSUME is returned; every other case, including a missing or different block
        // entity, falls through to SUCCESS with no effect.
        if (!level.m_5776_() && level.m_7702_(pos) instanceof MenuProvider mp) {
            player.m_5893_(mp);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rand) {
        // An unlit cooler emits nothing.
        if (!state.m_61143_(LIT)) return;
        // The two particle kinds have separate gates, m_188503_(3) and m_188503_(5), so either,
        // both or neither may spawn per call. Offsets are centred on the block: a draw of 0.75
        // gives x = pos x + 0.5 + 0.25 × 0.4 = pos x + 0.6.
        if (rand.m_188503_(3) == 0) {
            level.m_7106_(ParticleTypes.f_175821_,
                    pos.m_123341_() + 0.5 + (rand.m_188500_() - 0.5) * 0.4,
                    pos.m_123342_() + 0.95,
                    pos.m_123343_() + 0.5 + (rand.m_188500_() - 0.5) * 0.4,
                    0, 0, 0);
        }
        // Wider spread (factor 0.5), one full block up, and 0.02 in the middle velocity argument,
        // unlike the first particle's zero velocity.
        if (rand.m_188503_(5) == 0) {
            level.m_7106_(ParticleTypes.f_123790_,
                    pos.m_123341_() + 0.5 + (rand.m_188500_() - 0.5) * 0.5,
                    pos.m_123342_() + 1.0,
                    pos.m_123343_() + 0.5 + (rand.m_188500_() - 0.5) * 0.5,
                    0, 0.02, 0);
        }
    }
}
