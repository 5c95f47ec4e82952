/*
 * Checks how the server moves a player's body temperature each tick: the pull back toward a
 * target, and the effect of biome, armour, shelter, season, time of day, heaters and coolers. It
 * also checks the effects and damage at the extremes with their timers, persistence over respawn
 * and relogin, and the rounding, clamping and NBT reading of the stored value. Each test instance
 * starts its own server and joins player p. step() fixes the exact temperature, runs one tick and
 * compares the change within 1e-5, so most tests are chains of single-tick deltas.
 */
package com.meldeno.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldeno.TestGame;
import com.meldeno.registry.ModBlocks;
import com.meldeno.registry.ModItems;
import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;
import com.meldeno.temperature.ClientBodyTemp;
import com.meldeno.temperature.IBodyTemp;
import com.meldeno.temperature.ModCapabilities;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

public class BodyTempTest {
    private final MinecraftServer server = TestGame.startServer();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer p = TestGame.join(server, 0);

    public static IBodyTemp cap(Player player) {
        // Public and static so other tests can reach the capability; it answers null when the
        // player lacks it.
        return player.getCapability(ModCapabilities.BODY_TEMP).orElse(null);
    }

    private void at(int x, int y, int z, Block block) {
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    /** A heater with coal or a cooler with a snowball, lit by its own ticker. */
    private void lit(int x, int y, Block block) {
        at(x, y, 0, block);
        ((Container) level.m_7702_(new BlockPos(x, y, 0))).m_6836_(0, new ItemStack(block == ModBlocks.HEATER.get() ? Items.f_42413_ : Items.f_42452_));
    }

    private void wear(Item item) {
        // Puts the same item in every armour slot, so wear(Items.AIR) takes all the armour off.
        p.m_150109_().armor.replaceAll(s -> new ItemStack(item));
    }

    /** The change of one server tick from the given exact temperature. */
    private void step(float expected, float from) {
        cap(p).setExact(from);
        TestGame.tick(server, 1);
        assertEquals(expected, cap(p).getExact() - from, 1e-5f);
    }

    @Test
    void freezingNightChillsThePlayerUntilTheClientAndTempSeeIt() {
        SeasonManager.forceSeason(level, Season.WINTER);
        level.m_8615_(14000);
        ClientBodyTemp.onSync(0);
        int ticks = 0;
        // The client value stays 0 while the server value passes through -1 to -5, and it becomes
        // -6 only once the server reaches -6; from 0 on a winter night that takes 98 ticks.
        while (cap(p).get() > -6) {
            assertEquals(0, ClientBodyTemp.get());
            TestGame.tick(server, 1);
            ticks++;
        }
        assertEquals(-6, ClientBodyTemp.get());
        assertEquals(98, ticks);
        Minecraft.m_91087_().chat("/temp");
        // -6 still falls in the Comfortable band.
        assertEquals("Body temperature: -6 (Comfortable)", p.messages().get(p.messages().size() - 1).getString());
    }

    @Test
    void environmentArmorShelterAndHeatMoveTheBody() {
        step(0f, 0f);
        // In a neutral place the pull back toward 0 is 0.0001 per degree: 50 falls by 0.005 and
        // -50 rises by 0.005. A value 0.001 away lands exactly on 0.
        step(-0.005f, 50f);
        step(0.005f, -50f);
        step(-0.001f, 0.001f);
        at(3, 64, 0, Blocks.f_50083_);
        // The block three blocks away adds 0.25; the same other block adds nothing with its
        // f_61443_ property false and 0.25 with it true.
        step(0.25f, 0f);
        level.m_7731_(new BlockPos(3, 64, 0), Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, false), 3);
        step(0f, 0f);
        level.m_7731_(new BlockPos(3, 64, 0), Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true), 3);
        step(0.25f, 0f);
        at(3, 64, 0, Blocks.AIR);

        level.setBiome(new Biome(0.0F, true, 0));
        // A biome of 0.0F pulls down by 0.03 a tick from 0.
        step(-0.03f, 0f);
        step(-0.015f + 0.00515f, -52.5f);
        at(0, 64, 0, Blocks.f_49990_);
        step(-0.11f * (1 - 10 / 105f) + 0.0026f, -10f);
        level.setBiome(new Biome(0.8F, true, 0));
        step(-0.1f - 0.0026f, 10f);
        step(0.0026f, -10f);
        at(0, 64, 0, Blocks.AIR);

        level.setBiome(new Biome(2.0F, false, 0));
        step(0.025f, 0f);
        wear(Items.IRON_CHESTPLATE);
        // With iron in every slot, the change from 0 is +0.057 in the hot biome and -0.054 in the
        // cold one; leather gives -0.01 and fur boots give -0.015 in the cold, and fur gives
        // +0.032 in the mild biome.
        step(0.057f, 0f);
        step(0.025f + 0.0038f, -30f);
        level.setBiome(new Biome(0.0F, true, 0));
        step(-0.054f, 0f);
        wear(Items.LEATHER_CHESTPLATE);
        step(-0.01f, 0f);
        wear(ModItems.FUR_BOOTS.get());
        step(-0.015f, 0f);
        level.setBiome(new Biome(0.8F, true, 0));
        step(0.032f, 0f);
        level.setBiome(new Biome(0.0F, true, 0));
        wear(Items.AIR);

        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) at(dx, 66, dz, Blocks.STONE);
        // A 3x3 stone roof at y=66 cuts the cold pull from 0.03 to 0.0105, and at y=40 the pull is
        // 0.015.
        step(-0.0105f, 0f);
        p.setPos(0.5, 40, 0.5);
        step(-0.015f, 0f);
        p.setPos(0.5, 64, 0.5);
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) at(dx, 66, dz, Blocks.AIR);

        level.setBiome(new Biome(0.8F, true, 0));
        SeasonManager.forceSeason(level, Season.SUMMER);
        // Summer in the mild biome adds 0.018, and at time 14000 that falls to nothing; winter
        // gives -0.06, and -0.023 at time 24000; the 0.9 biome gives -0.008.
        step(0.018f, 0f);
        level.m_8615_(14000);
        step(0f, 0f);
        SeasonManager.forceSeason(level, Season.WINTER);
        step(-0.06f, 0f);
        level.m_8615_(24000);
        step(-0.023f, 0f);
        level.setBiome(new Biome(0.9F, true, 0));
        step(-0.008f, 0f);
        lit(2, 64, ModBlocks.HEATER.get());
        // A lit heater two blocks away leaves 0.15 of the drift at 4; from 10, one tick lowers the
        // value by 6.
        step(-0.008f * 0.15f - 0.00224f, 4f);
        step(-6f, 10f);
        step(0.375f - 0.0012f * (1 - 10 / 105f) + 0.0026f, -10f);
    }

    @Test
    void heaterAndCoolerFadeWithDistanceAndOnlyTheStrongestCounts() {
        lit(0, 63, ModBlocks.HEATER.get());
        // Only the strongest source counts: 0.5 from (0,63), 0.25 from x=4 even with x=6 also lit,
        // 0.125 from x=6 alone and 0.1 from x=7. Heaters at x=8 and three blocks up, and an
        // unfuelled one next to the player, add nothing.
        step(0.5f, 0f);
        at(0, 63, 0, Blocks.AIR);
        lit(4, 64, ModBlocks.HEATER.get());
        lit(6, 64, ModBlocks.HEATER.get());
        step(0.25f, 0f);
        at(4, 64, 0, Blocks.AIR);
        step(0.125f, 0f);
        at(6, 64, 0, Blocks.AIR);
        lit(7, 64, ModBlocks.HEATER.get());
        step(0.1f, 0f);
        at(7, 64, 0, Blocks.AIR);
        lit(8, 64, ModBlocks.HEATER.get());
        lit(0, 67, ModBlocks.HEATER.get());
        at(1, 64, 0, ModBlocks.HEATER.get());
        step(0f, 0f);

        lit(0, 63, ModBlocks.COOLER.get());
        // A cooler pulls 0.5 from 10 but 0.3 from 5, and 0.25 from x=4; in the hot biome the
        // cooler at x=4 leaves a quarter of the heat.
        step(-0.5f - 0.0026f, 10f);
        step(-0.3f - 0.0023f, 5f);
        at(0, 63, 0, Blocks.AIR);
        lit(4, 63, ModBlocks.COOLER.get());
        step(-0.25f - 0.0026f, 10f);
        level.setBiome(new Biome(2.0F, false, 0));
        step(0.025f * 0.25f, 0f);
    }

    @Test
    void shelterNeedsSixSolidBlocksInTheTwoLayersAboveTheHead() {
        // Blocks at y=65 and y=68 lie outside the two counted layers, and five stones sit in
        // y=66..67. The f_49990_ and f_50125_ blocks are not counted, while the f_50126_ block at
        // (0,67,0) makes the sixth.
        at(0, 65, 0, Blocks.STONE);
        at(0, 68, 0, Blocks.STONE);
        for (int dx = -1; dx <= 1; dx++) at(dx, 66, 1, Blocks.STONE);
        at(1, 67, -1, Blocks.STONE);
        at(-1, 66, 0, Blocks.STONE);
        at(-1, 67, -1, Blocks.f_49990_);
        at(0, 67, -1, Blocks.f_50125_);
        assertFalse(BodyTempHandler.isSheltered(p));
        at(0, 67, 0, Blocks.f_50126_);
        assertTrue(BodyTempHandler.isSheltered(p));
    }

    @Test
    void extremesBringEffectsDamageAndFrostOnTheirTimers() {
        cap(p).set(-60);
        TestGame.tick(server, 1);
        // -60 brings no effect; -61 brings both effects but no damage.
        assertFalse(p.hasEffect(MobEffects.f_19597_));
        cap(p).set(-61);
        TestGame.tick(server, 1);
        assertTrue(p.hasEffect(MobEffects.f_19597_) && p.hasEffect(MobEffects.f_19599_));
        assertEquals(20f, p.getHealth());
        assertEquals(49, p.m_146888_());
        cap(p).set(-95);
        TestGame.tick(server, 1);
        // -95 deals 0.5 freeze damage on a 40-tick timer: hits at ticks 1, 41 and 81 leave 18.5
        // health. The removed effect comes back on the 100th tick.
        assertEquals(19.5f, p.getHealth());
        assertEquals("freeze", p.lastDamageSource().getMsgId());
        assertEquals(128, p.m_146888_());
        p.m_21195_(MobEffects.f_19597_);
        TestGame.tick(server, 39);
        assertEquals(19.5f, p.getHealth());
        TestGame.tick(server, 59);
        assertFalse(p.hasEffect(MobEffects.f_19597_));
        assertEquals(18.5f, p.getHealth());
        TestGame.tick(server, 1);
        assertTrue(p.hasEffect(MobEffects.f_19597_));

        ServerPlayer hot = server.respawn(p);
        cap(hot).set(61);
        TestGame.tick(server, 1);
        // At 61 the hot effect appears without the cold one, and at 95 the damage source is
        // dehydration.
        assertTrue(hot.hasEffect(MobEffects.f_19613_) && !hot.hasEffect(MobEffects.f_19597_));
        cap(hot).set(95);
        TestGame.tick(server, 1);
        assertEquals(19.5f, hot.getHealth());
        assertEquals("dehydration", hot.lastDamageSource().getMsgId());
        level.setDifficulty(Difficulty.PEACEFUL);
        TestGame.tick(server, 40);
        assertEquals(19.5f, hot.getHealth());
        // On peaceful no damage is dealt, but each of the 42 ticks spent above 60 adds 0.05
        // exhaustion.
        assertEquals(42 * 0.05f, hot.m_36324_().getExhaustionLevel(), 1e-4f);
        cap(hot).set(-41);
        TestGame.tick(server, 1);
        assertEquals(2, hot.m_146888_());
    }

    @Test
    void bodyTempSurvivesRespawnAndRelogin() {
        cap(p).setExact(-30.4f);
        ServerPlayer respawned = server.respawn(p);
        // A respawn keeps the rounded value -30; a relogin keeps the exact -12.34.
        assertEquals(-30, cap(respawned).get());
        cap(respawned).setExact(-12.34f);
        server.logout(respawned);
        assertEquals(-12.34f, cap(TestGame.join(server, 0)).getExact());
    }

    @Test
    void implRoundsHalfUpAndClampsAndProviderReadsFloatOrInt() {
        IBodyTemp.Impl t = new IBodyTemp.Impl();
        // Halves round toward positive: 2.5 gives 3, -2.5 gives -2 and -2.6 gives -3. Values clamp
        // to -100..100.
        t.setExact(2.5f);
        assertEquals(3, t.get());
        t.setExact(-2.5f);
        assertEquals(-2, t.get());
        t.setExact(-2.6f);
        assertEquals(-3, t.get());
        t.setExact(130f);
        assertEquals(100f, t.getExact());
        t.set(-120);
        assertEquals(-100f, t.getExact());
        t.setExact(10.4f);
        // add works on the rounded value: 10.4 rounds to 10, plus 15 gives exactly 25, and adding
        // 90 more clamps at 100.
        t.add(15);
        assertEquals(25f, t.getExact());
        t.add(90);
        assertEquals(100, t.get());

        ModCapabilities.Provider provider = new ModCapabilities.Provider();
        CompoundTag tag = new CompoundTag();
        // The provider reads a float tag as it is, clamps an int tag (-250 becomes -100), and
        // reads a string tag as 0.
        tag.m_128350_("temp", -7.25f);
        provider.deserializeNBT(tag);
        assertEquals(-7.25f, provider.serializeNBT().m_128457_("temp"));
        tag.m_128405_("temp", -250);
        provider.deserializeNBT(tag);
        assertEquals(-100f, provider.serializeNBT().m_128457_("temp"));
        tag.putString("temp", "hot");
        provider.deserializeNBT(tag);
        assertEquals(0f, provider.serializeNBT().m_128457_("temp"));
    }
}
