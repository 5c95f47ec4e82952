package com.meldeno.item;

import com.meldeno.temperature.ModCapabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

public class ThermosItem extends Item {

    public static final int MAX_CONTENTS = 3;
    private static final String CONTENTS_KEY = "Contents";

    public ThermosItem(Properties properties) {
        super(properties);
    }

    /** @return the number of cups currently inside the thermos (0..3). */
    public static int getContents(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_(CONTENTS_KEY, 3)) {
            return 0;
        }
        // Out-of-range stored values are clamped on read. For example, 7 reads as 3 and -2 reads
        // as 0.
        return Math.max(0, Math.min(MAX_CONTENTS, tag.m_128451_(CONTENTS_KEY)));
    }

    private static void setContents(ItemStack stack, int contents) {
        // Writes are clamped too, so the stored count and the model data always stay within 0..3.
        int clamped = Math.max(0, Math.min(MAX_CONTENTS, contents));
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(CONTENTS_KEY, clamped);
        // The custom model data mirrors the fill level, so the item model can
        // pick a texture for it; an empty thermos has none.
        if (clamped <= 0) {
            // The key is removed rather than set to 0, so an empty thermos carries no model data.
            tag.m_128473_("CustomModelData");
        } else {
            tag.m_128405_("CustomModelData", clamped);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack thermos = player.m_21120_(hand);
        ItemStack otherHand = player.m_21120_(
                hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        int contents = getContents(thermos);

        // Fill: from a water bottle in the other hand (which is given back as a
        // glass bottle unless in creative mode), or for free while in water.
        if (contents < MAX_CONTENTS && (isWaterBottle(otherHand) || player.m_20069_())) {
            // State, items and sounds change only on the server. The client just returns a result.
            if (!level.m_5776_()) {
                setContents(thermos, contents + 1);
                if (isWaterBottle(otherHand) && !player.m_150110_().f_35937_) {
                    otherHand.m_41774_(1);
                    // An emptied bottle stack is replaced in the same hand with a glass bottle.
                    // Otherwise the glass bottle goes into the inventory.
                    if (otherHand.m_41619_()) {
                        player.m_21008_(hand == InteractionHand.MAIN_HAND
                                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND,
                                new ItemStack(Items.f_42590_));
                    } else {
                        player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
                    }
                }
                // Fill sound, slightly higher-pitched
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11917_, SoundSource.PLAYERS, 0.6f, 1.2f);
            }
            return InteractionResultHolder.m_19092_(thermos, level.m_5776_());
        }

        // Drink: one cup is used up, hunger is lightly relieved and two
        // effects are removed.
        if (contents > 0) {
            if (!level.m_5776_()) {
                setContents(thermos, contents - 1);
                player.m_36324_().m_38707_(3, 0.3f);
                player.m_21195_(MobEffects.f_19597_);
                player.m_21195_(MobEffects.f_19599_);
                // Each sip raises body temperature.
                player.getCapability(ModCapabilities.BODY_TEMP).ifPresent(t -> t.add(15));
                // Drink sound, slightly lower-pitched
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11911_, SoundSource.PLAYERS, 0.6f, 0.9f);
                player.m_36335_().m_41524_(thermos.m_41720_(), 10);
            }
            return InteractionResultHolder.m_19092_(thermos, level.m_5776_());
        }

        // An empty thermos with nothing to fill from does nothing.
        return InteractionResultHolder.m_19098_(thermos);
    }

    private static boolean isWaterBottle(ItemStack stack) {
        return stack.m_41720_() == Items.f_42589_ && PotionUtils.m_43579_(stack) == Potions.f_43599_;
    }
}
