// Stand-in for Forge's net.minecraftforge.network.NetworkEvent, not the real class.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

/** Network event types. */
public final class NetworkEvent {
    private NetworkEvent() {}

    /** Handed to a packet handler on the receiving side. */
    public static class Context {
        /** Runs the work on the receiving side's main thread, which in this host is the caller's. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        /** Nothing waits on the mark: the stand-in hands each packet over at once. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
