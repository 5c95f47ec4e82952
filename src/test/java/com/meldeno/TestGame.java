package com.meldeno;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/** Loads the mod once per JVM into a fresh game folder, and starts servers on fresh worlds. */
public final class TestGame {
    public static final Path GAME_DIR = Path.of("target", "test-game");
    private static int worlds;

    static {
        deleteTree(GAME_DIR);
        FMLPaths.setGameDir(GAME_DIR);
        ModLoader.get().load(Dist.CLIENT);
    }

    private TestGame() {}

    /** Loads the mod, once. */
    public static void load() {
    }

    /** A server on a new world. */
    public static MinecraftServer startServer() {
        return MinecraftServer.start(GAME_DIR.resolve("saves").resolve("world" + ++worlds));
    }

    /** The client joins the server as a player with the given permission level. */
    public static ServerPlayer join(MinecraftServer server, int permission) {
        ServerPlayer player = Minecraft.m_91087_().join(server, "Dev");
        player.setPermissionLevel(permission);
        return player;
    }

    /** Server and client ticks, as the game runs them. */
    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            Minecraft.m_91087_().tick();
        }
    }

    static void deleteTree(Path dir) {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
