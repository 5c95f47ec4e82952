/*
 * Creates the mod's single SimpleChannel, meldeno:main, and registers two packet types on it. init
 * must run before either packet is sent. Both sides must register in the same order, because each
 * id comes from a counter that increments per call.
 */
package com.meldeno.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Central registration point for all MeldeNo network packets.
 */
public final class NetworkHandler {

    public static final String PROTOCOL_VERSION = "1";

    /**
     * Both acceptance predicates require the peer's version string to equal "1" exactly, so
     * changing PROTOCOL_VERSION makes peers still on "1" incompatible.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("meldeno", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private NetworkHandler() {}

    public static void init() {
        // SeasonSyncPacket gets id 0 and BodyTempSyncPacket gets id 1; reordering or inserting
        // calls shifts these ids.
        int id = 0;
        CHANNEL.registerMessage(id++, SeasonSyncPacket.class,
                SeasonSyncPacket::encode,
                SeasonSyncPacket::decode,
                SeasonSyncPacket::handle);

        CHANNEL.registerMessage(id++, BodyTempSyncPacket.class,
                BodyTempSyncPacket::encode,
                BodyTempSyncPacket::decode,
                BodyTempSyncPacket::handle);
    }
}
