/*
 * Checks the thermos item and the water bottle's effect on body temperature, read and set through
 * cap(p). Each test gets its own server and player, since JUnit makes a new instance for every
 * test method. The first test drives useItem through one fixed sequence: an empty use, three fills
 * from off-hand bottles and from a placed block, then drinks spaced by ticks. The second calls
 * finishUsingItem directly for each case.
 */
package com.meldeno.item;

import static com.meldeno.effects.BodyTempTest.cap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldeno.TestGame;
import com.meldeno.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ThermosTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    private static final InteractionHand OFF = InteractionHand.OFF_HAND;

    private final MinecraftServer server = TestGame.startServer();
    private final ServerPlayer p = TestGame.join(server, 0);

    private static ItemStack potion(Potion potion) {
        return PotionUtils.setPotion(new ItemStack(Items.f_42589_), potion);
    }

    @Test
    void thermosFillsFromABottleOrWaterAndDrinksWarmCups() {
        MultiPlayerGameMode game = Minecraft.m_91087_().f_91072_;
        ItemStack thermos = new ItemStack(ModItems.THERMOS.get());
        p.m_21008_(MAIN, thermos);
        // With nothing to fill from, the use passes and the thermos gets no tag at all.
        assertEquals(InteractionResult.PASS, game.useItem(MAIN));
        assertNull(thermos.m_41783_());

        p.m_21008_(OFF, potion(Potions.f_43599_));
        game.useItem(MAIN);
        assertEquals(1, thermos.m_41783_().m_128451_("Contents"));
        assertEquals(1, thermos.m_41783_().m_128451_("CustomModelData"));
        assertTrue(p.m_21120_(OFF).m_150930_(Items.f_42590_));
        // With f_35937_ set, the second fill leaves the off-hand stack as it was.
        p.m_150110_().f_35937_ = true;
        p.m_21008_(OFF, potion(Potions.f_43599_));
        game.useItem(MAIN);
        assertEquals(2, ThermosItem.getContents(thermos));
        assertTrue(p.m_21120_(OFF).m_150930_(Items.f_42589_));
        p.m_150110_().f_35937_ = false;
        p.m_21008_(OFF, ItemStack.f_41583_);
        server.m_129783_().m_7731_(new BlockPos(0, 64, 0), Blocks.f_49990_.m_49966_(), 3);
        // The third fill has no off-hand item and draws from the block at (0, 64, 0), which is
        // removed afterwards.
        game.useItem(MAIN);
        assertEquals(3, thermos.m_41783_().m_128451_("CustomModelData"));
        server.m_129783_().m_7471_(new BlockPos(0, 64, 0), false);

        cap(p).set(-40);
        p.m_36324_().setFoodLevel(10);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 0));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 600, 0));
        // From -40, one drink adds 15 to reach -25. It adds 3 food and 1.8 saturation over 5,
        // clears both effects, and takes the contents from 3 to 2.
        game.useItem(MAIN);
        assertEquals(-25, cap(p).get());
        assertEquals(13, p.m_36324_().getFoodLevel());
        assertEquals(5f + 1.8f, p.m_36324_().getSaturationLevel(), 1e-5f);
        assertFalse(p.hasEffect(MobEffects.f_19597_) || p.hasEffect(MobEffects.f_19599_));
        assertEquals(2, thermos.m_41783_().m_128451_("CustomModelData"));
        // Uses right after a drink and 9 ticks later change nothing. The use 10 ticks after the
        // drink takes a cup, and the next, 10 ticks on, empties the thermos and drops
        // CustomModelData.
        game.useItem(MAIN);
        TestGame.tick(server, 9);
        game.useItem(MAIN);
        assertEquals(2, ThermosItem.getContents(thermos));
        TestGame.tick(server, 1);
        game.useItem(MAIN);
        TestGame.tick(server, 10);
        game.useItem(MAIN);
        assertEquals(0, thermos.m_41783_().m_128451_("Contents"));
        assertFalse(thermos.m_41783_().contains("CustomModelData"));
        TestGame.tick(server, 10);
        assertEquals(InteractionResult.PASS, game.useItem(MAIN));
    }

    @Test
    void finishedWaterBottleWarmsAColdBodyUpToZero() {
        // -30 rises by 20 to -10, -15 stops at 0 instead of 5, and 10 stays as it is.
        int[][] cases = {{-30, -10}, {-15, 0}, {10, 10}};
        for (int[] c : cases) {
            cap(p).set(c[0]);
            p.m_21008_(MAIN, potion(Potions.f_43599_));
            p.finishUsingItem(MAIN);
            assertEquals(c[1], cap(p).get());
        }
        assertTrue(p.m_21120_(MAIN).m_150930_(Items.f_42590_));
        cap(p).set(-30);
        p.m_21008_(MAIN, potion(Potions.AWKWARD));
        p.finishUsingItem(MAIN);
        assertEquals(-30, cap(p).get());
    }
}
