// Stand-in for Minecraft's net.minecraft.client.main.Main, not the real class: the host's start.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;

/**
 * Boots the client with its integrated server on run/saves/world, loads the mod, logs in the
 * world's owner (permission 4) and ticks 20 times a second, drawing a frame after each tick, while
 * reading standard input: a chat line or /command as the player, F2 to write the frame to
 * screenshots/, use to right-click with the held item, Esc to close the screen, stop to end.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException, InterruptedException {
        System.setProperty("java.awt.headless", "true");
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        FMLPaths.setGameDir(gameDir);
        Minecraft minecraft = Minecraft.m_91087_();
        ModLoader.get().load(Dist.CLIENT);
        MinecraftServer server = MinecraftServer.start(gameDir.resolve("saves").resolve("world"));
        minecraft.chatOutput = System.out::println;
        ServerPlayer player = minecraft.join(server, "Player");
        player.setPermissionLevel(4);
        System.out.println("Joined the world as " + player.getScoreboardName() + ". Type chat, /commands, F2, use, Esc or stop.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        long nextTick = System.nanoTime();
        while (true) {
            long now = System.nanoTime();
            if (now < nextTick) {
                Thread.sleep(Math.max(1, (nextTick - now) / 1_000_000));
                continue;
            }
            // At most one input line a tick, so what a line starts has happened before the next.
            if (in.ready()) {
                String line = in.readLine();
                if (line == null || line.strip().equals("stop")) break;
                if (line.strip().equals("F2")) {
                    screenshot(minecraft, gameDir);
                } else if (line.strip().equals("use")) {
                    minecraft.f_91072_.useItem(InteractionHand.MAIN_HAND);
                } else if (line.strip().equals("Esc")) {
                    minecraft.pressKey(GLFW.GLFW_KEY_ESCAPE);
                } else if (!line.isBlank()) {
                    minecraft.chat(line.strip());
                }
            }
            server.tick();
            minecraft.tick();
            // The game draws frames all the time; what the HUD eases or anchors follows them.
            minecraft.renderFrame();
            nextTick += 50_000_000L;
        }
        server.stop();
        System.out.println("Stopped.");
    }

    private static void screenshot(Minecraft minecraft, Path gameDir) throws IOException {
        Path dir = gameDir.resolve("screenshots");
        Files.createDirectories(dir);
        String name = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss"));
        Path file = dir.resolve(name + ".png");
        // A second F2 within the same second gets its own file, as the game names them.
        for (int i = 1; Files.exists(file); i++) file = dir.resolve(name + "_" + i + ".png");
        ImageIO.write(minecraft.renderFrame(), "png", file.toFile());
        System.out.println("Saved screenshot as " + file.getFileName());
    }
}
