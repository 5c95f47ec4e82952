// Stand-in for Forge's net.minecraftforge.fml.config.ModConfig, not the real class.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

import java.nio.file.Path;
import java.util.Locale;

public class ModConfig {

    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** {@code <modId>-<type>.toml}, e.g. {@code meldeno-common.toml}. */
    public String getFileName() {
        return fileName;
    }

    /** Loads (or first writes) {@code <configDir>/<fileName>}; loading again re-reads the file. */
    public void load(Path configDir) {
        spec.load(configDir.resolve(fileName));
    }
}
