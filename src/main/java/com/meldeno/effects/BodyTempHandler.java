package com.meldeno.effects;

import com.meldeno.config.Config;
import com.meldeno.network.BodyTempSyncPacket;
import com.meldeno.network.NetworkHandler;
import com.meldeno.registry.ModBlocks;
import com.meldeno.registry.ModDamageTypes;
import com.meldeno.registry.ModTags;
import com.meldeno.season.Season;
import com.meldeno.season.SeasonManager;
import com.meldeno.temperature.IBodyTemp;
import com.meldeno.temperature.ModCapabilities;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/** Applies seasonal environmental temperature each tick and enforces consequences. */
@Mod.EventBusSubscriber(modid = "meldeno")
public final class BodyTempHandler {

    /**
     * Persistent-data keys holding the next game time at which effects or damage may fire again.
     * The cold and heat branches share the effect key, so crossing from one side to the other does
     * not reset its timer.
     */
    private static final String EFFECT_TICK_KEY = "meldeno_temp_effect_tick";
    private static final String DAMAGE_TICK_KEY = "meldeno_temp_damage_tick";

    // ---- Environment drift rates (per tick; 20 ticks = 1 second) ----
    private static final float COLD_BIOME_RATE      = 0.030f;  // cold biome
    private static final float HOT_BIOME_RATE       = 0.025f;  // hot biome
    private static final float WINTER_DAY_RATE      = 0.015f;  // outdoors in a snowy biome in winter by day
    private static final float WINTER_NIGHT_RATE    = 0.060f;  // outdoors in a snowy biome in winter at night
    private static final float SUMMER_SUN_RATE      = 0.018f;  // outdoors under the sky in summer by day
    private static final float WINTER_OUTDOOR_RATE  = 0.008f;  // outdoors in winter by day, any biome
    private static final float SWIM_COLD_RATE       = 0.080f;  // swimming in a freezing or cold spot
    private static final float SWIM_COOL_RATE       = 0.100f;  // water cools a warm swimmer

    // ---- Heat / cooling sources ----
    private static final float HEAT_SOURCE_RATE     = 0.25f;   // nearby heat blocks
    private static final float HEATER_RATE          = 0.50f;   // Heater block
    private static final int   HEATER_RADIUS        = 7;       // blocks
    private static final float COOLER_RATE          = 0.50f;   // Cooler block
    private static final int   COOLER_RADIUS        = 7;       // blocks

    // ---- Insulation ----
    private static final float FUR_SET_MIN_TEMP     = -50.0f;  // full warm_armor set floors body temp here
    private static final float FULL_FUR_HEAT_PENALTY= 0.50f;   // full warm_armor set: extra heat per tick under hot exposure
    private static final float SHELTER_MULT         = 0.35f;   // covered spot reduces environmental cold loss
    private static final float CAVE_MULT            = 0.50f;   // underground reduces environmental cold loss
    private static final float FUR_COLD_MULT        = 0.50f;
    private static final float FUR_WARM_BONUS       = 0.008f;
    private static final float METAL_COLD_PENALTY   = 0.006f;
    private static final float METAL_HEAT_BONUS     = 0.008f;
    private static final float LEATHER_HEAT_BONUS   = 0.005f;  // light boost when exposed to heat
    private static final float LEATHER_WARM_BONUS   = 0.005f;  // light insulation against cold
    private static final float SATURATION_CEILING   = 105.0f;
    private static final float DRIFT_BASE           = 0.002f;  // per-tick baseline drift toward Neutral (always applies)
    private static final float DRIFT_PER_DEGREE     = 0.00006f;// + proportional to |temp|
    /**
     * The cap is reached once |temp| is about 134: 0.002 + 134 * 0.00006 ≈ 0.010.
     */
    private static final float DRIFT_MAX            = 0.010f;

    // ---- Visual frost overlay via vanilla frozen ticks ----
    private static final int FROST_START  = -40;   // hypothermic threshold
    private static final int MAX_FROZEN   = 140;   // max vanilla frozen ticks

    // -------------------------------------------------------------------------

    /** Blocks that count as heat sources for players standing nearby. */
    private static final Set<Block> HEAT_BLOCKS = Set.of(
            Blocks.f_50683_, Blocks.f_50684_, Blocks.f_50083_,
            Blocks.f_50084_, Blocks.f_50081_, Blocks.f_50082_,
            Blocks.f_50139_, Blocks.f_50140_, Blocks.f_50174_,
            Blocks.f_50123_, Blocks.f_50681_, Blocks.f_50682_,
            Blocks.f_50144_, Blocks.f_50450_, Blocks.f_50094_,
            Blocks.f_49991_
    );
    /**
     * Half-width of the cube nearHeatSource scans: 9x9x9 = 729 block reads per player per tick,
     * stopping at the first match.
     */
    private static final int SCAN_RADIUS = 4;

    private BodyTempHandler() {}

    // ---- Attach capability ----

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(ModCapabilities.KEY, new ModCapabilities.Provider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The original's capabilities may already be invalidated, so they are revived to copy the
        // value and invalidated again afterwards.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ModCapabilities.BODY_TEMP).ifPresent(oldCap ->
            event.getEntity().getCapability(ModCapabilities.BODY_TEMP).ifPresent(newCap ->
                newCap.set(oldCap.get())
            )
        );
        event.getOriginal().invalidateCaps();
    }

    // ---- Main tick ----

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, at END and on the server only; the client gets the value through
        // syncIfChanged.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        IBodyTemp cap = player.getCapability(ModCapabilities.BODY_TEMP).orElse(null);
        if (cap == null) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos   pos    = player.m_20183_();
        long       time   = level.m_46467_();

        float temp = cap.getExact();

        // --- Determine environment pull ---
        Biome biome   = level.m_204166_(pos).m_203334_();
        float biomeTemp = biome.m_47554_();
        // Snowy needs both the biome check and the value below the configured limit.
        boolean snow  = biome.m_264473_()
                && biomeTemp < Config.MAX_SNOW_TEMPERATURE.get().floatValue();
        boolean cold  = biomeTemp < 0.15f;
        boolean hot   = biomeTemp > 1.0f;
        boolean winter= level.m_46472_() == Level.f_46428_
                && SeasonManager.getSeason(level) == Season.WINTER;
        boolean freezing = winter && snow;
        // Position within a 24000-tick cycle; 13000 to 23000 inclusive counts as night.
        long    dayTick  = level.m_46468_() % 24000L;
        boolean isNight  = dayTick >= 13000 && dayTick <= 23000;

        float envDelta = 0f;

        // Biome baseline.
        if (cold) envDelta -= COLD_BIOME_RATE;
        if (hot)  envDelta += HOT_BIOME_RATE;

        // Surface exposure with sky access (shelter check later)
        boolean underSky = level.m_45527_(pos);
        boolean summer   = level.m_46472_() == Level.f_46428_
                && SeasonManager.getSeason(level) == Season.SUMMER;

        // Winter exposure outdoors by day, in any biome.
        if (winter && underSky && !isNight) {
            envDelta -= WINTER_OUTDOOR_RATE;
        }
        // Full exposure in snowy biomes during winter, harsher at night.
        if (freezing && underSky) {
            // By day this stacks with the any-biome winter rate: -0.008 - 0.015 = -0.023 per tick.
            envDelta += (isNight ? -WINTER_NIGHT_RATE : -WINTER_DAY_RATE);
        }
        if (summer && underSky && !isNight) {
            envDelta += SUMMER_SUN_RATE;
        }

        // Water cools a warm swimmer and chills a cold one in freezing or cold spots.
        if (player.m_20069_()) {
            // A warm body is cooled in any water; a body at or below 0 is chilled only in freezing
            // or cold spots.
            if (temp > 0f) envDelta -= SWIM_COOL_RATE;
            else if (freezing || cold) envDelta -= SWIM_COLD_RATE;
        }

        // Count worn armor by kind.
        int metals = 0, leathers = 0, furSlots = 0;
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_41619_()) continue;
            // Tagged pieces are checked first, so a tagged metal piece counts only as warm armor.
            if (armor.m_204117_(ModTags.WARM_ARMOR)) { furSlots++; continue; }
            if (armor.m_41720_() instanceof ArmorItem armorItem) {
                // Null for non-vanilla materials, so those pieces count as neither metal nor
                // leather.
                ArmorMaterials mat = vanillaMaterial(armorItem);
                if (mat == ArmorMaterials.IRON || mat == ArmorMaterials.DIAMOND || mat == ArmorMaterials.NETHERITE) {
                    metals++;
                } else if (mat == ArmorMaterials.LEATHER) {
                    leathers++;
                }
            }
        }
        boolean hasFur = furSlots > 0;

        // Metal and leather amplify heat exposure, but only while the body is above -20.
        final int METAL_FREEZE_LINE = -20;
        if (hot || (summer && underSky && !isNight)) {
            // Above -20 only; a body at or below -20 gets no extra heat from armor.
            if (temp > METAL_FREEZE_LINE) {
                envDelta += metals * METAL_HEAT_BONUS + leathers * LEATHER_HEAT_BONUS;
            }
        }

        // In the cold, metal drains heat while leather insulates, only while the body is below 20.
        if (cold || winter) {
            // -METAL_FREEZE_LINE is +20, so this applies only while the body is below 20.
            if (temp < -METAL_FREEZE_LINE) {
                envDelta -= metals * METAL_COLD_PENALTY;
                envDelta += leathers * LEATHER_WARM_BONUS;
            }
        }

        // Heat sources: a nearby Heater takes priority over other heat blocks.
        boolean nearHeat = nearHeatSource(level, pos);
        // When a Heater is in range, other heat blocks are ignored even if present.
        float   heaterRate = heaterHeat(level, pos);
        boolean onHeater = heaterRate > 0f;
        float   heaterHeat = 0f;
        // Scaling by the deficit slows warming near 0: at -5 the push is 0.4, and it is capped by
        // heaterRate. In winter a body at or above 0 gets nothing.
        if (onHeater) {
            // During winter the heater only rescues a cold body; off-season it warms normally.
            if (temp < 0f) {
                // Push a cold body toward 0 in proportion to the deficit.
                heaterHeat = Math.min(heaterRate, -temp * 0.08f);
            } else if (!winter) {
                heaterHeat = heaterRate;
            }
        } else if (nearHeat) {
            // At -10 the push is 0.5, capped to 0.25; at -2 it is 0.1.
            if (winter && temp < 0f) {
                // In winter, ambient heat only rescues a freezing body; a body at or
                // above 0 gets nothing from it.
                heaterHeat = Math.min(HEAT_SOURCE_RATE, -temp * 0.05f);
            } else if (!winter) {
                heaterHeat = HEAT_SOURCE_RATE;
            }
        }
        // A nearby heater damps ambient cold in the same tick.
        if (onHeater && envDelta < 0f) envDelta *= 0.15f;
        // A nearby Cooler pulls a warm body toward 0 and damps ambient heat.
        float coolerRate = coolerCool(level, pos);
        float coolerCool = 0f;
        // At temp 5 the pull is 0.3, below the full 0.5. Positive ambient heat is cut to 25%
        // whether or not the body is warm.
        if (coolerRate > 0f) {
            if (temp > 0f) coolerCool = Math.min(coolerRate, temp * 0.06f);
            if (envDelta > 0f) envDelta *= 0.25f;
        }

        // Insulation shapes envDelta before saturation and drift are applied.
        if (envDelta < 0f) {
            // The multipliers stack and only soften cold. After heater damping, -0.06 becomes
            // -0.06 * 0.15 * 0.35 * 0.5 * 0.5 ≈ -0.0008.
            if (isSheltered(player))   envDelta *= SHELTER_MULT;  // basements/houses keep heat
            if (player.m_20186_() < 50 && !underSky) envDelta *= CAVE_MULT;
            if (hasFur)                envDelta *= FUR_COLD_MULT;
        } else if (hasFur) {
            envDelta += furSlots * FUR_WARM_BONUS;
        }

        // Environmental pull weakens as the body nears the ceiling in the same direction.
        // At temp 52.5 the pull is halved; at 105 or beyond it is zero. Heater and cooler are
        // added after this, so they are not scaled.
        float eff = envDelta;
        if (eff > 0f && temp > 0f) {
            eff *= Math.max(0f, 1f - temp / SATURATION_CEILING);
        } else if (eff < 0f && temp < 0f) {
            eff *= Math.max(0f, 1f + temp / SATURATION_CEILING);
        }

        eff += heaterHeat;
        eff -= coolerCool;

        // --- Passive drift toward Neutral every tick, growing with distance from 0. ---
        float drift = Math.min(DRIFT_MAX, DRIFT_BASE + Math.abs(temp) * DRIFT_PER_DEGREE);
        float applied = eff;
        // Clamped to |temp| so drift alone lands on 0 instead of crossing it.
        if (temp > 0f) applied -= Math.min(drift, temp);
        else if (temp < 0f) applied += Math.min(drift, -temp);

        float newTemp = temp + applied;

        // In winter a heater only warms the body up to 4.
        if (onHeater && winter) {
            // Applied after drift, so this also pulls a body already above 4 down to 4.
            if (newTemp > 4f) newTemp = 4f;
        }

        // A full warm-armor set floors body temp at -50 but adds heat under hot exposure.
        boolean fullFur = furSlots >= 4;
        if (fullFur) {
            // Floor first, then the heat penalty, so the penalty can lift a floored body to -49.5.
            if (newTemp < FUR_SET_MIN_TEMP)   newTemp = FUR_SET_MIN_TEMP;
            if (hot || (summer && underSky && !isNight)) newTemp += FULL_FUR_HEAT_PENALTY;
        }

        // Stored before consequences and frost, which read the rounded value.
        cap.setExact(newTemp);
        applyConsequences(player, level, cap);
        applyFrostOverlay(player, cap.get());

        // Visual hint near a heat source in freezing weather.
        if ((nearHeat || heaterRate > 0f) && freezing && time % 60 == 0) {
            // Throttled to ticks where game time is a multiple of 60.
            level.m_8767_(ParticleTypes.f_123777_,
                    player.m_20185_(), player.m_20186_() + 1.8, player.m_20189_(),
                    1, 0.15, 0.05, 0.15, 0.005);
        }
        // Visual hint near an active cooler.
        if (coolerRate > 0f && temp > 0f && time % 60 == 0) {
            level.m_8767_(ParticleTypes.f_175821_,
                    player.m_20185_(), player.m_20186_() + 1.9, player.m_20189_(),
                    1, 0.15, 0.05, 0.15, 0.005);
        }
        // Last, so the client sees this tick's final value.
        syncIfChanged(player, cap);
    }

    private static ArmorMaterials vanillaMaterial(ArmorItem item) {
        return item.m_40401_() instanceof ArmorMaterials mat ? mat : null;
    }

    // ---- Frost ----

    // Scale vanilla frozen ticks from body temp: 0 above FROST_START, ramping
    // linearly to MAX_FROZEN by FROST_START - 60.
    private static void applyFrostOverlay(ServerPlayer player, int bodyTemp) {
        int target = 0;
        if (bodyTemp <= FROST_START) {
            // Integer math, multiplying before dividing: at -70, below = 30 and target = 30 * 140
            // / 60 = 70; at -100 or colder, 140.
            int below = FROST_START - bodyTemp;
            target = Math.min(MAX_FROZEN, below * MAX_FROZEN / 60);
        }
        // Only raises frozen ticks, never lowers them.
        if (target > player.m_146888_()) {
            player.m_146917_(target);
        }
    }

    // ---- Heat source scan ----

    public static boolean nearHeatSource(ServerLevel level, BlockPos center) {
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++) {
            for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
                for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                    mut.m_122154_(center, dx, dy, dz);
                    BlockState state = level.m_8055_(mut);
                    Block block = state.m_60734_();
                    // A matching block whose state has the boolean property set false is skipped;
                    // one without the property always counts.
                    if (HEAT_BLOCKS.contains(block)) {
                        // Blocks with a lit state only count when lit
                        if (state.m_61138_(BlockStateProperties.f_61443_) &&
                                !state.m_61143_(BlockStateProperties.f_61443_)) continue;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Returns the strongest Heater warming this spot, or 0 if none within
     * radius. Falloff: full strength at the heater, fading to 20% toward the edge. */
    private static float heaterHeat(ServerLevel level, BlockPos center) {
        Block heater = ModBlocks.HEATER.get();
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        float best = 0f;
        // Five layers vertically, a horizontal disc of radius 7.
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -HEATER_RADIUS; dx <= HEATER_RADIUS; dx++) {
                for (int dz = -HEATER_RADIUS; dz <= HEATER_RADIUS; dz++) {
                    int distSq = dx * dx + dz * dz;
                    if (distSq > HEATER_RADIUS * HEATER_RADIUS) continue;
                    mut.m_122154_(center, dx, dy, dz);
                    BlockState state = level.m_8055_(mut);
                    if (state.m_60734_() != heater) continue;
                    // Only lit heaters count; states without a lit property always count.
                    if (state.m_61138_(BlockStateProperties.f_61443_) &&
                            !state.m_61143_(BlockStateProperties.f_61443_)) continue;
                    // Linear falloff with horizontal distance, never below 0.2 inside the radius.
                    float falloff = 1f - (float) Math.sqrt(distSq) / (HEATER_RADIUS + 1);
                    // At distance 0 this gives 0.5. At distance 4, 1 - 4/8 = 0.5, so 0.25. At
                    // distance 7, 0.125 is raised to 0.2, giving 0.1.
                    float rate = HEATER_RATE * Math.max(0.2f, falloff);
                    // Only the strongest heater counts; several do not add up.
                    if (rate > best) best = rate;
                }
            }
        }
        return best;
    }

    /** Returns the strongest Cooler cooling this spot, or 0 if none within
     * radius. Same linear falloff shape as {@link #heaterHeat}. */
    private static float coolerCool(ServerLevel level, BlockPos center) {
        Block cooler = ModBlocks.COOLER.get();
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        float best = 0f;
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -COOLER_RADIUS; dx <= COOLER_RADIUS; dx++) {
                for (int dz = -COOLER_RADIUS; dz <= COOLER_RADIUS; dz++) {
                    int distSq = dx * dx + dz * dz;
                    if (distSq > COOLER_RADIUS * COOLER_RADIUS) continue;
                    mut.m_122154_(center, dx, dy, dz);
                    BlockState state = level.m_8055_(mut);
                    if (state.m_60734_() != cooler) continue;
                    // Only lit coolers count; states without a lit property always count.
                    if (state.m_61138_(BlockStateProperties.f_61443_) &&
                            !state.m_61143_(BlockStateProperties.f_61443_)) continue;
                    // Dividing by radius + 1 keeps the edge above zero before the 0.2 floor.
                    float falloff = 1f - (float) Math.sqrt(distSq) / (COOLER_RADIUS + 1);
                    float rate = COOLER_RATE * Math.max(0.2f, falloff);
                    if (rate > best) best = rate;
                }
            }
        }
        return best;
    }

    // ---- Shelter ----

    /** Counts occluding blocks in the 3x3x2 region starting two blocks above the
     * player's feet; six or more count as shelter. */
    public static boolean isSheltered(Player player) {
        var level = player.m_9236_();
        // Checks 18 positions and needs 6 of them; it returns as soon as the sixth is found.
        BlockPos body = player.m_20183_().m_6630_(2);
        int solid = 0;
        for (int dy = 0; dy < 2 && solid < 6; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    var state = level.m_8055_(body.m_7918_(dx, dy, dz));
                    if (!state.m_60795_() && state.m_280296_()) solid++;
                    if (solid >= 6) return true;
                }
            }
        }
        return solid >= 6;
    }

    // ---- Consequences ----

    private static void applyConsequences(ServerPlayer player, ServerLevel level, IBodyTemp cap) {
        int temp = cap.get();
        CompoundTag data = player.getPersistentData();
        long now = level.m_46467_();

        if (temp < -60) {
            // Effects are reapplied at most every 100 ticks and last 1200 ticks, so they never run
            // out while the condition holds.
            if (data.m_128454_(EFFECT_TICK_KEY) <= now) {
                data.m_128356_(EFFECT_TICK_KEY, now + 100);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1200, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 1200, 0));
            }
        } else if (temp > 60) {
            if (data.m_128454_(EFFECT_TICK_KEY) <= now) {
                data.m_128356_(EFFECT_TICK_KEY, now + 100);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1200, 0));
            }
            // Applied every tick above 60, outside the 100-tick gate.
            player.m_36399_(0.05f);
        }

        boolean damageReady = data.m_128454_(DAMAGE_TICK_KEY) <= now;
        if (damageReady) {
            if (temp < -90) {
                // The timer is stamped even on Peaceful, so the 40-tick gate still advances with
                // no damage dealt.
                data.m_128356_(DAMAGE_TICK_KEY, now + 40);
                if (level.m_46791_() != Difficulty.PEACEFUL)
                    player.m_6469_(player.m_269291_().m_269109_(), 0.5f);
            } else if (temp > 90) {
                data.m_128356_(DAMAGE_TICK_KEY, now + 40);
                if (level.m_46791_() != Difficulty.PEACEFUL)
                    player.m_6469_(ModDamageTypes.dehydration(level), 0.5f);
            }
        }
    }

    // ---- Sync ----

    private static void syncIfChanged(ServerPlayer player, IBodyTemp cap) {
        // Only IBodyTemp.Impl tracks the last synced value; other implementations are never sent.
        if (!(cap instanceof IBodyTemp.Impl impl)) return;
        // Sends only on a change of 6 or more in the rounded value.
        if (Math.abs(cap.get() - impl.getLastSynced()) > 5) {
            impl.markSynced(cap.get());
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new BodyTempSyncPacket(cap.get()));
        }
    }

    // ---- Potion drinking raises a cold body toward neutral ----

    @SubscribeEvent
    public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemStack stack = event.getItem();
        if (!(stack.m_41720_() instanceof PotionItem)) return;
        // Only this one potion type has an effect here.
        if (PotionUtils.m_43579_(stack) != Potions.f_43599_) return;

        player.getCapability(ModCapabilities.BODY_TEMP).ifPresent(cap -> {
            // Warms by 20 but not past 0: -15 becomes 0, -30 becomes -10. A body at or above 0 is
            // left alone.
            if (cap.get() < 0) cap.set(Math.min(0, cap.get() + 20));
        });
    }
}
