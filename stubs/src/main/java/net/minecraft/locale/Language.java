// Stand-in for Minecraft's net.minecraft.locale.Language, not the real class.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

/** The en_us texts of every namespace on the classpath (assets/&lt;namespace&gt;/lang/en_us.json). */
public final class Language {
    private static Language instance;

    private final Map<String, String> texts = new HashMap<>();

    private Language() {
        for (URL url : ResourceManager.list("assets", "/lang/en_us.json").values()) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                json.entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                // One unreadable file fails the whole load here, while Minecraft's default
                // language logs the error and goes on.
                throw new IllegalStateException("Cannot read " + url, e);
            }
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    public String getOrDefault(String key) { return texts.getOrDefault(key, key); }
}
