package com.meldeno.season;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistent season state, anchored to a server game-time tick.
 *
 * <p>Remaining ticks is NEVER stored — it is always {@code (start + length) - now}
 * where {@code start = seasonStartTick} and {@code length = Config.seasonLengthTicks()}
 * at the time of the read. There are no per-day counters to accumulate drift,
 * and config changes retro-apply to all in-flight seasons.
 */
public class SeasonSavedData extends SavedData {

    /**
     * Storage key. Changing it leaves the season state in existing saves unread.
     */
    public static final String DATA_NAME = "seasons";

    /** Season index (0..3) — see {@link Season#index}. */
    private int  seasonIndex     = 0;

    /** Absolute game-tick at which the current season was anchored. */
    private long seasonStartTick = 0L;

    public int    getSeasonIndex()     { return seasonIndex; }
    public long   getSeasonStartTick() { return seasonStartTick; }

    /** One-shot write used by the advance path — callers mark the SavedData dirty. */
    public void set(int seasonIndex, long seasonStartTick) {
        // Wrapped here because callers pass unbounded sums. Example: index 3 plus 2 steps becomes
        // 1.
        this.seasonIndex     = Math.floorMod(seasonIndex, Season.VALUES.length);
        this.seasonStartTick = seasonStartTick;
    }

    public static SeasonSavedData load(CompoundTag tag) {
        SeasonSavedData data = new SeasonSavedData();
        // Wrapped again on load, so a stored index outside 0..3 cannot escape the range.
        data.seasonIndex     = Math.floorMod(tag.m_128451_("SeasonIndex"), Season.VALUES.length);
        data.seasonStartTick = tag.m_128454_("SeasonStartTick");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Key names must match those read in load.
        tag.m_128405_("SeasonIndex", seasonIndex);
        tag.m_128356_("SeasonStartTick", seasonStartTick);
        return tag;
    }
}
