// Stand-in for Forge's net.minecraftforge.server.ServerLifecycleHooks, not the real class.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

/** The running server, if any. */
public final class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    private ServerLifecycleHooks() {}

    public static MinecraftServer getCurrentServer() { return currentServer; }

    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
