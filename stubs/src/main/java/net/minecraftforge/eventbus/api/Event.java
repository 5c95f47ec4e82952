// Stand-in for Forge's net.minecraftforge.eventbus.api.Event, not the real class.
package net.minecraftforge.eventbus.api;

/** Base of all events: may be canceled and may carry a result. */
public class Event {
    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean canceled) { this.canceled = canceled; }

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }

    /** What a listener decided. */
    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
