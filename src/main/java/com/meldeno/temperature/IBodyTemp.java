package com.meldeno.temperature;

/**
 * Player body-temperature state, exposed as a capability
 * (see {@link ModCapabilities#BODY_TEMP}).
 *
 * <p><b>Scale:</b> -100 (frigid) .. 0 (baseline) .. +100 (overheat).
 */
public interface IBodyTemp {

    int get();

    void set(int value);

    /**
     * Exact float temp as the accumulator actually stores it, including
     * sub-integer drift.
     */
    float getExact();

    void setExact(float value);

    /**
     * The fractional part is lost. Exact 10.4 plus delta 3 stores 13, not 13.4.
     */
    default void add(int delta) { set(Math.round(getExact() + delta)); }

    /** Simple mutable implementation — one per player. */
    class Impl implements IBodyTemp {
        private float value = 0f;
        private int   lastSynced = 0;

        /**
         * Float rounding goes half up, so 2.5 becomes 3 and -2.5 becomes -2.
         */
        @Override public int   get() { return Math.round(value); }
        /**
         * Both setters clamp to -100..100, so no stored value leaves that range.
         */
        @Override public void  set(int v) { this.value = Math.max(-100f, Math.min(100f, v)); }

        @Override public float getExact() { return value; }
        @Override public void  setExact(float v) { this.value = Math.max(-100f, Math.min(100f, v)); }

        /** Last value sent to the client. */
        public int  getLastSynced() { return lastSynced; }
        /**
         * Starts at 0, the same as the initial temperature.
         */
        public void markSynced(int v) { this.lastSynced = v; }
    }
}
