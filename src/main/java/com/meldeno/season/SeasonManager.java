package com.meldeno.season;

import com.meldeno.config.Config;
import com.meldeno.effects.LeafFallHandler;
import com.meldeno.network.NetworkHandler;
import com.meldeno.network.SeasonSyncPacket;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side season authority. Season state lives in the Overworld's
 * {@link SeasonSavedData} and is pushed to clients; clients never send it back.
 */
@Mod.EventBusSubscriber(modid = "meldeno")
public final class SeasonManager {

    private SeasonManager() {}

    // ── Read / predict state (no mutation). For UI and query commands. ────

    /** Overworld's SavedData. Authoritative season state. Lazy-creates the
     * default if absent. */
    public static SeasonSavedData getData(ServerLevel overworld) {
        return overworld.m_8895_()
                .m_164861_(SeasonSavedData::load, SeasonSavedData::new,
                        SeasonSavedData.DATA_NAME);
    }

    /** Current season of {@code overworld}. */
    public static Season getSeason(ServerLevel overworld) {
        return Season.byIndex(getData(overworld).getSeasonIndex());
    }

    /**
     * Ticks remaining in the current season, derived from {@code (start, now)}.
     * Matches the advance predicate in {@link #tryAdvance} exactly.
     * Returns 0 only if the stored season has already ended (stale data).
     */
    public static long ticksUntilNext(ServerLevel overworld) {
        SeasonSavedData data = getData(overworld);
        // Length is read from config on every call, so a config change moves the end of the
        // current season. Example: start 0, length 240000, now 180000 give 60000.
        long end = data.getSeasonStartTick() + Config.seasonLengthTicks();
        return Math.max(0, end - overworld.m_46468_());
    }

    // ── Tick → advance ──────────────────────────────────────────────────

    /** Last Overworld game time we observed. Used to detect {@code /time set}. */
    private static long lastSeenDayTime = Long.MIN_VALUE;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) return;
        if (!(event.level instanceof ServerLevel level)) return;
        // Only the Overworld drives seasons. Without this check, every loaded dimension would run
        // the detector and advance on each tick.
        if (level.m_46472_() != Level.f_46428_) return;
        // `/time set` detector: a jump of more than 200 ticks, or time going
        // backwards, triggers a resync to all clients.
        long now = level.m_46468_();
        // On the first tick seen there is no earlier time to compare against.
        if (lastSeenDayTime != Long.MIN_VALUE) {
            long delta = now - lastSeenDayTime;
            // A normal tick moves time by 1, so anything above 200 or any negative delta counts as
            // a jump. This broadcast carries the state from before the advance; tryAdvance
            // broadcasts again if it moves the season.
            if (delta > 200 || delta < 0) {
                broadcast(level);
            }
        }
        // Updated on every tick, so each check compares against the tick just before it.
        lastSeenDayTime = now;

        tryAdvance(level);
        // Winter rain suppression: if it is raining or thundering during
        // winter, stop it and keep the weather clear until winter ends.
        if (getSeason(level) == Season.WINTER && (level.m_46471_() || level.m_46470_())) {
            SeasonSavedData data = getData(level);
            // Computed after tryAdvance, so it uses the possibly new start tick. It is at least 1,
            // so the delay passed on is never zero.
            long remaining = Math.max(1, data.getSeasonStartTick() + Config.seasonLengthTicks() - level.m_46468_());
            suppressRainForWinter(level, remaining);
        }
    }

    /**
     * Catch-up advance. Called every Overworld level tick.
     *
     * <ul>
     *   <li><b>Forward jump / normal tick-down:</b> once {@code now - start}
     *       reaches the season length, the index advances by
     *       {@code floor((now - start) / L)} and the start tick moves forward
     *       by the same number of whole seasons.</li>
     *   <li><b>Backward jump ({@code /time set} earlier):</b> we
     *       <em>re-anchor</em> the clock: set start-tick to now so that
     *       remaining == full season length. Season index unchanged.</li>
     * </ul>
     */
    private static void tryAdvance(ServerLevel overworld) {
        SeasonSavedData data = getData(overworld);
        long L = Config.seasonLengthTicks();
        long now = overworld.m_46468_();
        long start = data.getSeasonStartTick();

        // A start tick ahead of now can only mean time went backwards.
        if (now < start) {
            // Game time went backwards. Re-anchor so `remaining == L` exactly.
            data.set(data.getSeasonIndex(), now);
            data.m_77762_();
            return;
        }
        // While inside the current season nothing is written, so the data is not marked dirty.
        if (now < start + L) return;
        // Example: start 0, length 240000, now 500000 give steps 2 and a new start of 480000. The
        // 20000 ticks already into the new season are kept.
        int steps = (int) ((now - start) / L);
        // This sum may exceed 3; set wraps it.
        int newIndex = data.getSeasonIndex() + steps;
        data.set(newIndex, start + steps * L);
        data.m_77762_();
        // Leaf clearing and rain suppression happen only when the jump lands on Winter. A
        // multi-step jump that passes over Winter does neither.
        if (Season.byIndex(newIndex) == Season.WINTER) {
            LeafFallHandler.clearFallenLeaves(overworld);
            suppressRainForWinter(overworld, L);
        }
        broadcast(overworld);
    }

    /**
     * Resync after the game time was moved by an operator: advances the
     * season if needed and pushes the state to every client on the same tick.
     *
     * <p>Also resets the {@code /time set} detector so the jump we just handled
     * doesn't immediately retrigger it.
     */
    public static void onTimeJump(ServerLevel overworld) {
        // Set before tryAdvance, so the next level tick sees a delta of 1 and does not broadcast
        // again.
        lastSeenDayTime = overworld.m_46468_();
        tryAdvance(overworld);
        // Broadcast unconditionally, because tryAdvance only broadcasts when it advances. A
        // re-anchor or a jump within the same season still changes the remaining ticks.
        broadcast(overworld);
    }

    /**
     * Operator hard cut: skip to {@code target} (or the next season when
     * {@code null}) immediately and rebase the SeasonSavedData so
     * {@code remaining == L}. Does NOT change the game time.
     *
     * <p>Returns the resulting season so the command can echo a confirmation.
     */
    public static Season forceSeason(ServerLevel overworld, @Nullable Season target) {
        SeasonSavedData data = getData(overworld);
        // A null target means the next season, and byIndex wraps Winter + 1 to Spring.
        Season next = (target == null) ? Season.byIndex(data.getSeasonIndex() + 1) : target;
        // Anchoring at now makes the remaining ticks exactly the configured length.
        data.set(next.index, overworld.m_46468_());
        data.m_77762_();
        // Winter brings leaf-clearing on arrival; other transitions just
        // reset the weather to clear.
        if (next == Season.WINTER) {
            LeafFallHandler.clearFallenLeaves(overworld);
            suppressRainForWinter(overworld, Config.seasonLengthTicks());
        } else {
            overworld.m_8606_(0, 12000, false, false);
        }
        broadcast(overworld);
        return next;
    }

    // ── Winter-only rain suppression ────────────────────────────────────

    /**
     * Forces clear weather and delays the next rain by {@code winterTicks}
     * (capped to {@code Integer.MAX_VALUE}).
     */
    private static void suppressRainForWinter(ServerLevel level, long winterTicks) {
        // Clamped before the cast, because casting a larger long to int would wrap.
        int rainTime = (int) Math.min(winterTicks, Integer.MAX_VALUE);
        level.m_8606_(0, rainTime, false, false);
    }

    // ── Server→Client sync ──────────────────────────────────────────────

    /** Broadcast current state to every connected player. */
    public static void broadcast(ServerLevel overworld) {
        SeasonSavedData data = getData(overworld);
        SeasonSyncPacket packet = new SeasonSyncPacket(
                data.getSeasonIndex(), ticksUntilNext(overworld), Config.seasonLengthTicks());
        MinecraftServer server = overworld.m_7654_();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // The same packet instance is sent to each player separately.
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }

    /** Send current state to a single player (login / dim-change resync). */
    private static void syncTo(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        // Nothing is sent when the player has no server attached.
        if (server == null) return;
        // The Overworld state is sent whatever dimension the player is in, so a dimension change
        // resends the same state and resets the client's anchor.
        ServerLevel overworld = server.m_129783_();
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SeasonSyncPacket(
                        getData(overworld).getSeasonIndex(),
                        ticksUntilNext(overworld),
                        Config.seasonLengthTicks()));
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) syncTo(player);
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) syncTo(player);
    }
}
