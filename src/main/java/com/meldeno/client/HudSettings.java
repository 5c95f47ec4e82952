/*
 * Holds client HUD options, saved as pretty-printed JSON in meldeno-client.json under the Forge
 * config directory. get() loads one shared instance on its first call. Loading falls back to
 * defaults when the file is absent, cannot be read or parsed, or parses to null. Fields are
 * public; callers change them and then call save() to write the whole object back.
 */
package com.meldeno.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

public final class HudSettings {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE =
        FMLPaths.CONFIGDIR.get().resolve("meldeno-client.json");

    public boolean enabled      = true;
    public int offsetX          = 8;
    public int offsetY          = 8;
    public float opacity        = 1.0f;
    public boolean snap         = false;

    public boolean showDays     = true;
    public boolean showMinutes  = false;
    public boolean showSeconds  = false;

    private static HudSettings instance;

    public static synchronized HudSettings get() {
        if (instance == null) instance = load();
        return instance;
    }

    private static HudSettings load() {
        try {
            if (Files.exists(FILE)) {
                try (Reader r = Files.newBufferedReader(FILE)) {
                    // Fields missing from the file keep their initializer values, because Gson
                    // builds the object through the no-argument constructor.
                    HudSettings loaded = GSON.fromJson(r, HudSettings.class);
                    if (loaded != null) return loaded;
                }
            }
        } catch (Exception ignored) { /* bozuk dosya, varsayılanlara dön */ }
        return new HudSettings();
    }

    public void save() {
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer w = Files.newBufferedWriter(FILE)) {
                GSON.toJson(this, w);
            }
        } catch (IOException ignored) { }
    }

    private HudSettings() { }
}
