/*
 * Carries one int from server to client. encode writes it with m_130130_ and decode reads it with
 * m_130242_, so the two calls must stay paired. handle queues the ClientBodyTemp.onSync call on
 * the context's work queue and marks the packet handled immediately, before the queued work runs.
 */
package com.meldeno.network;

import com.meldeno.temperature.ClientBodyTemp;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S→C packet: syncs the player's body temperature to the client.
 * Received by {@link com.meldeno.temperature.ClientBodyTemp}.
 */
public class BodyTempSyncPacket {

    private final int value;

    public BodyTempSyncPacket(int value) {
        this.value = value;
    }

    public static void encode(BodyTempSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.value);
    }

    public static BodyTempSyncPacket decode(FriendlyByteBuf buf) {
        return new BodyTempSyncPacket(buf.m_130242_());
    }

    public static void handle(BodyTempSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs the inner supplier only on the client dist, so on a dedicated server
        // the queued work does nothing.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> ClientBodyTemp.onSync(msg.value))
        );
        ctx.get().setPacketHandled(true);
    }
}
