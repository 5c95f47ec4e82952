/*
 * Carries the season state from server to client as an int index followed by two longs: ticks
 * until the next season and season length in ticks. encode and decode must handle the fields in
 * the same order and with the same buffer methods, or the values shift between fields. handle
 * queues ClientSeasonData.onSync with all three values on the context's work queue, running it
 * only on the client dist, and marks the packet handled.
 */
package com.meldeno.network;

import com.meldeno.season.ClientSeasonData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S→C packet: syncs the season cycle state to the client.
 * Received and applied by {@link ClientSeasonData}.
 */
public class SeasonSyncPacket {

    private final int seasonIndex;
    private final long ticksUntilNext;
    private final long seasonLengthTicks;

    public SeasonSyncPacket(int seasonIndex, long ticksUntilNext, long seasonLengthTicks) {
        this.seasonIndex        = seasonIndex;
        this.ticksUntilNext     = ticksUntilNext;
        this.seasonLengthTicks  = seasonLengthTicks;
    }

    public static void encode(SeasonSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.seasonIndex);
        // The two longs go through m_130103_ and come back through m_130258_; swapping the order
        // of ticksUntilNext and seasonLengthTicks here without changing decode would exchange
        // their meanings.
        buf.m_130103_(msg.ticksUntilNext);
        buf.m_130103_(msg.seasonLengthTicks);
    }

    public static SeasonSyncPacket decode(FriendlyByteBuf buf) {
        return new SeasonSyncPacket(
                buf.m_130242_(),
                buf.m_130258_(),
                buf.m_130258_()
        );
    }

    public static void handle(SeasonSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The fields are final and read inside the queued lambda, so onSync sees the exact values
        // that were decoded.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> ClientSeasonData.onSync(msg.seasonIndex, msg.ticksUntilNext, msg.seasonLengthTicks))
        );
        ctx.get().setPacketHandled(true);
    }
}
