package com.meldeno.season;

/**
 * Client-side mirror of the server's season state, fed by SeasonSyncPacket.
 *
 * <p>The server syncs {@code ticksUntilNext} (remaining ticks), but the HUD
 * needs a progress fraction. The client never needs the server's absolute
 * game time to get there.
 *
 * <p>On the first read after a sync the client records its own
 * {@code clientTime} as the anchor. From then on we only ever compute
 * {@code effectiveRemaining = max(0, remaining -
 * (clientTime - syncAnchorGameTime))}. The two raw server times are never
 * subtracted from each other, so:
 *
 * <ul>
 *   <li>Dimension travel — the anchor is taken lazily from whatever level the
 *       client is in, so no guessed anchor is ever committed.</li>
 *   <li>{@code /time set} — clientTime jumps without warning, but
 *       {@code Math.max(0, ...)} clamps the result, then the server's resync
 *       restores truth.</li>
 *   <li>Two players in different dimensions — each anchors from their own
 *       {@code level.getGameTime()} on first use.</li>
 * </ul>
 */
public final class ClientSeasonData {
    private ClientSeasonData() {}

    /** Sentinel for "no anchor taken since the last sync". */
    private static final long NO_ANCHOR = Long.MIN_VALUE;

    private static int seasonIndex = 0;

    /** Mirrors server's {@code remaining}. -1 = not yet synced. */
    private static long remainingTicks    = -1L;

    /** clientTime at the first read after the current sync. NO_ANCHOR = not taken yet. */
    private static long syncAnchorGameTime = NO_ANCHOR;

    private static long seasonLengthTicks = 240000L;

    /** Fresh sync arrived. Drops the current anchor. */
    public static void onSync(int index, long until, long length) {
        // floorMod keeps the index in 0..3 even for a negative or out-of-range packet value. For
        // example, -1 becomes 3.
        seasonIndex       = Math.floorMod(index, Season.VALUES.length);
        remainingTicks    = Math.max(0L, until);
        // Length is at least 1, so the division in getProgress never divides by zero.
        seasonLengthTicks = Math.max(1L, length);
        // Dropping the anchor makes the next read re-anchor at the client's current time, so
        // elapsed ticks count from this sync only.
        syncAnchorGameTime = NO_ANCHOR;
    }

    public static Season getSeason() { return Season.byIndex(seasonIndex); }

    public static long getSeasonLengthTicks() { return seasonLengthTicks; }

    /** 0..1 progress. Returns 0 until a sync has arrived. */
    public static float getProgress(long clientGameTime) {
        if (remainingTicks < 0) return 0f;
        // Both getters share one anchor, and whichever is called first after a sync fixes it.
        if (syncAnchorGameTime == NO_ANCHOR) syncAnchorGameTime = clientGameTime;
        // Clamped so a client clock that moves backwards never adds time back to the season.
        long elapsedSinceSync = Math.max(0, clientGameTime - syncAnchorGameTime);
        long effectiveRemaining = Math.max(0, remainingTicks - elapsedSinceSync);
        // Example: length 240000 and effective remaining 60000 give p = 0.75.
        float p = 1f - (float) effectiveRemaining / seasonLengthTicks;
        return Math.max(0f, Math.min(1f, p));
    }

    /** Best-effort live remaining-ticks estimate. 0 until a sync arrives. */
    public static long getRemainingTicks(long clientGameTime) {
        if (remainingTicks < 0) return 0;
        if (syncAnchorGameTime == NO_ANCHOR) syncAnchorGameTime = clientGameTime;
        long elapsed = Math.max(0, clientGameTime - syncAnchorGameTime);
        return Math.max(0, remainingTicks - elapsed);
    }
}
