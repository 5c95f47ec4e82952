/*
 * A FarmBlock variant whose default state has f_53243_ at 7; it makes m_6724_ return false and
 * gives m_213898_, m_141947_ and m_142072_ empty bodies. On use, the code runs only when m_5776_
 * is false, the held item's block is a CropBlock and the space above passes m_60795_. In that case
 * it records pos in HeatedFarmTracker, replaces this block with Blocks.f_50093_ at f_53243_ 7,
 * plants the crop above and spends one item.
 */
package com.meldeno.blocks;

import com.meldeno.effects.HeatedFarmTracker;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class HeatedFarmlandBlock extends FarmBlock {

    public HeatedFarmlandBlock(BlockBehaviour.Properties props) {
        super(props);
        m_49959_(f_49792_.m_61090_().m_61124_(f_53243_, 7));
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // Returns false for every state.
        return false;
    }

    /**
     * Empty bodies here and in the next two overrides mean FarmBlock's own versions of these calls
     * never run for this block.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos,
                          Entity entity, float fallDistance) {
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // All world changes happen only when m_5776_ is false; otherwise SUCCESS is returned
        // without touching anything.
        if (level.m_5776_()) return InteractionResult.SUCCESS;

        ItemStack stack = player.m_21120_(hand);
        CropBlock seedCrop = cropInHand(stack);
        if (seedCrop == null) return InteractionResult.PASS;

        BlockPos above = pos.m_7494_();
        BlockState aboveState = level.m_8055_(above);
        // Checked before anything changes, so a blocked space leaves the farmland unmarked and
        // unreplaced.
        if (!aboveState.m_60795_()) return InteractionResult.PASS;

        // The ServerLevel cast rests on the m_5776_ check above. pos is marked before this block
        // is swapped for Blocks.f_50093_, which is written with flag 3, while the crop above uses
        // flag 2.
        HeatedFarmTracker.get((ServerLevel) level).mark(pos);
        level.m_7731_(pos,
                Blocks.f_50093_.m_49966_()
                        .m_61124_(f_53243_, 7),
                3);

        BlockPlaceContext ctx = new BlockPlaceContext(player, hand, stack, hit);
        // The crop picks its own state from the click context; when that returns null, its default
        // state is used instead.
        BlockState cropState = seedCrop.m_5573_(ctx);
        if (cropState == null) cropState = seedCrop.m_49966_();
        level.m_7731_(above, cropState, 2);

        // One item is used up unless the player's f_35937_ flag is set.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        level.m_5594_(null, pos, SoundEvents.f_11839_,
                SoundSource.BLOCKS, 1f, 1f);
        // m_5776_ is always false at this point, so this passes false.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    /**
     * Returns the held item's block only if it is a CropBlock, read through BlockItem or
     * ItemNameBlockItem; anything else gives null, which makes m_6227_ return PASS.
     */
    private static CropBlock cropInHand(ItemStack stack) {
        Block ground = null;
        if (stack.m_41720_() instanceof BlockItem bi) {
            ground = bi.m_40614_();
        } else if (stack.m_41720_() instanceof ItemNameBlockItem nb) {
            ground = nb.m_40614_();
        }
        return ground instanceof CropBlock cb ? cb : null;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rand) {
        // Gated on m_188503_(6) == 0; x and z can land anywhere across the top face, y sits at
        // +0.9, and the particle drifts up at 0.03.
        if (rand.m_188503_(6) == 0) {
            level.m_7106_(ParticleTypes.f_123777_,
                    pos.m_123341_() + rand.m_188500_(),
                    pos.m_123342_() + 0.9,
                    pos.m_123343_() + rand.m_188500_(),
                    0, 0.03, 0);
        }
    }
}
