package com.meldeno.temperature;

/**
 * Client-side mirror of the server's body temperature, used by the HUD.
 *
 * <p>A plain static holder with a single {@code volatile int}, clamped to
 * -100..+100 on every sync.
 */
public final class ClientBodyTemp {

    private ClientBodyTemp() {}

    /**
     * Volatile, so a write on one thread is seen by readers on other threads without locking.
     */
    private static volatile int value = 0;

    public static int get() { return value; }

    /** Stores a freshly synced value from the server. */
    public static void onSync(int newValue) {
        // Out-of-range values are clamped rather than rejected.
        value = Math.max(-100, Math.min(100, newValue));
    }
}
