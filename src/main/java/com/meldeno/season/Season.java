package com.meldeno.season;

/**
 * Season enum. The {@link #index} is the stable key used by
 * {@link SeasonSavedData}'s {@code SeasonIndex} (0 = Spring, 1 = Summer,
 * 2 = Autumn, 3 = Winter).
 */
public enum Season {
    /**
     * Each index must equal its declaration position, because next() and byIndex read VALUES by
     * index. The saved SeasonIndex relies on this numbering.
     */
    SPRING(0, "spring", 0xFF8BC34A),
    SUMMER(1, "summer", 0xFFFFC107),
    AUTUMN(2, "autumn", 0xFFFF7043),
    WINTER(3, "winter", 0xFF4FC3F7);

    /**
     * Cached once, because values() builds a new array on every call.
     */
    public static final Season[] VALUES = values();

    public final int    index;
    public final String id;

    /** ARGB colour used for this season's progress bar. */
    public final int barColor;

    Season(int index, String id, int barColor) {
        this.index   = index;
        this.id      = id;
        this.barColor = barColor;
    }

    /** Translation key for display labels. */
    public String translationKey() { return "season.meldeno." + id; }

    /**
     * Wraps, so WINTER.next() is SPRING.
     */
    public Season next() { return VALUES[(index + 1) % VALUES.length]; }

    public static Season byIndex(int idx) { return VALUES[Math.floorMod(idx, VALUES.length)]; }
}
