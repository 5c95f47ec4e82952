// Stand-in for Forge's net.minecraftforge.fml.ModLoader, not the real class.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the one mod found beside META-INF/mods.toml, as Forge does: constructs it, registers its
 * event subscribers, fills the registries, loads its configs and posts the setup events. A JVM
 * loads it once; later calls return at once.
 */
public final class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();

    private final IEventBus modBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();
    private String modId;
    private Object mod;

    private ModLoader() {}

    public static ModLoader get() { return INSTANCE; }

    public IEventBus modBus() { return modBus; }

    public String modId() { return modId; }

    public List<ModConfig> configs() { return configs; }

    public synchronized void load(Dist dist) {
        if (mod != null) return;
        FMLEnvironment.dist = dist;
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            Config mods;
            try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                mods = new TomlParser().parse(reader);
            }
            List<Config> entries = mods.get("mods");
            // Only the first entry under mods is loaded, while Forge loads every mod the file
            // lists.
            modId = entries.get(0).get("modId");
            // The classes must lie in a folder tree two levels above the file; Forge also reads
            // them from mod jars.
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = scan(root);

            Class<?> main = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(dist)) continue;
                if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            var constructor = main.getDeclaredConstructor();
            constructor.setAccessible(true);
            mod = constructor.newInstance();
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }

        ForgeRegistries.ORDER.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new RegisterCapabilitiesEvent());
        loadConfigs();
        // Setup handlers run one after another on the calling thread; Forge runs them on worker
        // threads in parallel.
        dispatch(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            Minecraft mc = Minecraft.m_91087_();
            dispatch(new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
            modBus.post(new RegisterGuiOverlaysEvent(mc.gui));
            modBus.post(new RegisterColorHandlersEvent.Block(mc.blockColors));
        }
    }

    /** Reads (or first writes) every config file of the mod again. */
    public void loadConfigs() {
        // Every type, SERVER included, is read from the one config folder; Forge loads SERVER
        // configs per world when a server starts.
        configs.forEach(config -> config.load(FMLPaths.CONFIGDIR.get()));
    }

    private void dispatch(ParallelDispatchEvent event) {
        modBus.post(event);
        event.runEnqueuedWork();
    }

    /** Every class under the root, nested classes included, without initialising them. */
    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
            classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false,
                    ModLoader.class.getClassLoader()));
        }
        return classes;
    }
}
