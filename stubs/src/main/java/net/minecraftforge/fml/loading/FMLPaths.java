// Stand-in for Forge's net.minecraftforge.fml.loading.FMLPaths, not the real enum.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** The game folder and the folders under it. */
public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir = Path.of("run");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** Set by the start (--gameDir) or a test before anything reads a path. */
    public static void setGameDir(Path dir) { gameDir = dir.toAbsolutePath(); }

    public Path get() { return gameDir.toAbsolutePath().resolve(relative); }
}
