// Stand-in for Minecraft's net.minecraft.server.MinecraftServer, not the real class.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.LevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A server on one world folder: an overworld and a nether, the players, the commands and the data
 * read from data/ (damage types, item tags). Player data is kept in playerdata/ between logins.
 */
public class MinecraftServer {
    private final Path worldDir;
    private final ServerLevel overworld;
    private final ServerLevel nether;
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final List<String> consoleLog = new ArrayList<>();

    private MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        this.overworld = new ServerLevel(this, Level.f_46428_, worldDir.resolve("data"));
        // Only an overworld and a nether exist here, with no End, unlike Minecraft, which also
        // creates the End.
        this.nether = new ServerLevel(this, Level.NETHER, worldDir.resolve("DIM-1").resolve("data"));
        nether.setBiome(new Biome(2.0F, false, 0x9E814D));
    }

    /** Starts a server on the world folder: reads the data and the levels' clocks, registers the commands. */
    public static MinecraftServer start(Path worldDir) {
        MinecraftServer server = new MinecraftServer(worldDir);
        server.loadData();
        server.loadLevelData();
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        return server;
    }

    private void loadData() {
        Registry<DamageType> damageTypes = new Registry<>(Registries.f_268580_);
        json("/damage_type/").forEach((id, json) -> damageTypes.register(id,
                new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat())));
        registryAccess.add(damageTypes);
        json("/tags/items/").forEach((id, json) -> {
            List<Item> members = new ArrayList<>();
            // Each entry must be a plain item id: a #tag reference finds no item and is dropped,
            // and an object entry throws, unlike Minecraft, which resolves both. Unknown ids are
            // skipped and the rest of the tag kept, whereas Minecraft drops a tag with a missing
            // required entry.
            for (JsonElement value : json.getAsJsonArray("values")) {
                Item item = ForgeRegistries.ITEMS.get(new ResourceLocation(value.getAsString()));
                if (item != null) members.add(item);
            }
            ForgeRegistries.ITEMS.bindTag(ItemTags.create(id), members);
        });
    }

    /** The JSON files data/&lt;ns&gt;/&lt;folder&gt;&lt;name&gt;.json by id ns:name. */
    private static Map<ResourceLocation, JsonObject> json(String folder) {
        Map<ResourceLocation, JsonObject> found = new LinkedHashMap<>();
        for (Map.Entry<String, URL> file : ResourceManager.list("data", ".json").entrySet()) {
            String path = file.getKey().substring("data/".length());
            int slash = path.indexOf('/');
            if (slash < 0 || !path.startsWith(folder, slash)) continue;
            String name = path.substring(slash + folder.length(), path.length() - ".json".length());
            try (Reader reader = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                found.put(new ResourceLocation(path.substring(0, slash), name), JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    private Path levelFile() { return worldDir.resolve("level.dat"); }

    /** Each level's clock and weather from level.dat, when it exists. */
    private void loadLevelData() {
        if (!Files.exists(levelFile())) return;
        try {
            CompoundTag root = NbtIo.readCompressed(levelFile());
            for (ServerLevel level : m_129785_()) {
                // Each level keeps its own clock and weather, stored under its dimension id,
                // unlike Minecraft, whose level.dat holds one set under Data that the other
                // dimensions follow.
                CompoundTag tag = root.m_128469_(level.m_46472_().location().toString());
                LevelData data = level.levelData();
                data.gameTime = tag.m_128454_("Time");
                data.dayTime = tag.m_128454_("DayTime");
                data.raining = tag.getBoolean("raining");
                data.thundering = tag.getBoolean("thundering");
                data.clearWeatherTime = tag.m_128451_("clearWeatherTime");
                data.rainTime = tag.m_128451_("rainTime");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void saveLevelData() {
        CompoundTag root = new CompoundTag();
        for (ServerLevel level : m_129785_()) {
            LevelData data = level.levelData();
            CompoundTag tag = new CompoundTag();
            tag.m_128356_("Time", data.gameTime);
            tag.m_128356_("DayTime", data.dayTime);
            tag.putBoolean("raining", data.raining);
            tag.putBoolean("thundering", data.thundering);
            tag.m_128405_("clearWeatherTime", data.clearWeatherTime);
            tag.m_128405_("rainTime", data.rainTime);
            root.m_128365_(level.m_46472_().location().toString(), tag);
        }
        try {
            Files.createDirectories(worldDir);
            NbtIo.writeCompressed(root, levelFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public RegistryAccess registryAccess() { return registryAccess; }

    public ServerLevel m_129783_() { return overworld; }

    public Iterable<ServerLevel> m_129785_() { return List.of(overworld, nether); }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return dimension == Level.NETHER ? nether : overworld; }

    public PlayerList m_6846_() { return playerList; }

    /** What the console printed. */
    public List<String> consoleLog() { return consoleLog; }

    /** The console: permission 4, feedback printed to standard output. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4, message -> {
            consoleLog.add(message.getString());
            System.out.println(message.getString());
        });
    }

    public CommandSourceStack sourceOf(ServerPlayer player) {
        return new CommandSourceStack(this, player, player.permissionLevel(), player::m_213846_);
    }

    /** Runs a command line (without the slash); a syntax error is shown to the source. */
    public int runCommand(String command, CommandSourceStack source) {
        try {
            return commands.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    /** One tick: each level in turn, then the open menus' data slots go to the client. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : m_129785_()) level.tick();
        for (ServerPlayer player : playerList.m_11314_()) {
            if (player.client != null && player.containerMenu != null) player.client.syncMenu(player.containerMenu);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /**
     * Files are named by player name here, unlike Minecraft, which names them by UUID.
     */
    private Path playerFile(String name) { return worldDir.resolve("playerdata").resolve(name + ".dat"); }

    /**
     * Logs a player in: makes it (attaching its capabilities), reads its saved data, lets the
     * client (if any) follow it, then posts PlayerLoggedInEvent.
     */
    public ServerPlayer login(String name, Minecraft client) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        // A player without saved data starts at 0.5, 64, 0.5 in the overworld, unlike Minecraft,
        // which uses the world spawn point.
        player.setPos(0.5, 64, 0.5);
        Path file = playerFile(name);
        if (Files.exists(file)) {
            try {
                load(player, NbtIo.readCompressed(file));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        ((ServerLevel) player.m_9236_()).m_6907_().add(player);
        playerList.m_11314_().add(player);
        player.client = client;
        if (client != null) client.follow(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    @SuppressWarnings("unchecked")
    private void load(ServerPlayer player, CompoundTag tag) {
        player.setLevel(tag.getString("Dimension").equals(Level.NETHER.location().toString()) ? nether : overworld);
        CompoundTag pos = tag.m_128469_("Pos");
        player.setPos(pos.m_128457_("x"), pos.m_128457_("y"), pos.m_128457_("z"));
        player.m_150109_().load(tag.m_128437_("Inventory", 10));
        CompoundTag forgeData = tag.m_128469_("ForgeData");
        forgeData.getAllKeys().forEach(key -> player.getPersistentData().m_128365_(key, forgeData.get(key)));
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> cap : player.capabilityProviders().entrySet()) {
            if (cap.getValue() instanceof INBTSerializable<?> serializable && caps.contains(cap.getKey().toString())) {
                ((INBTSerializable<CompoundTag>) serializable).deserializeNBT(caps.m_128469_(cap.getKey().toString()));
            }
        }
    }

    /** Logs a player out, saving its capabilities, persistent data, inventory and place. */
    public void logout(ServerPlayer player) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Dimension", player.m_9236_().m_46472_().location().toString());
        CompoundTag pos = new CompoundTag();
        // Position is saved as floats in a compound, so it loses precision, unlike Minecraft,
        // which stores Pos as a list of doubles.
        pos.m_128350_("x", (float) player.m_20185_());
        pos.m_128350_("y", (float) player.m_20186_());
        pos.m_128350_("z", (float) player.m_20189_());
        tag.m_128365_("Pos", pos);
        tag.m_128365_("Inventory", player.m_150109_().save());
        tag.m_128365_("ForgeData", player.getPersistentData().copy());
        CompoundTag caps = new CompoundTag();
        player.capabilityProviders().forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) caps.m_128365_(key.toString(), serializable.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        try {
            Files.createDirectories(playerFile(player.getScoreboardName()).getParent());
            NbtIo.writeCompressed(tag, playerFile(player.getScoreboardName()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ((ServerLevel) player.m_9236_()).m_6907_().remove(player);
        playerList.m_11314_().remove(player);
        player.invalidateCaps();
        if (player.client != null) player.client.leave();
    }

    /** After death: a new player object takes the old one's place, posting PlayerEvent.Clone. */
    public ServerPlayer respawn(ServerPlayer old) {
        old.invalidateCaps();
        ServerPlayer player = new ServerPlayer(overworld, old.getScoreboardName());
        // The new player always appears at 0.5, 64, 0.5 in the overworld, unlike Minecraft, which
        // uses the player's respawn point or the world spawn.
        player.setPos(0.5, 64, 0.5);
        player.setPermissionLevel(old.permissionLevel());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        ((ServerLevel) old.m_9236_()).m_6907_().remove(old);
        playerList.m_11314_().set(playerList.m_11314_().indexOf(old), player);
        overworld.m_6907_().add(player);
        player.client = old.client;
        if (player.client != null) player.client.follow(player);
        return player;
    }

    /** Moves a player to another level, posting PlayerChangedDimensionEvent. */
    public void changeDimension(ServerPlayer player, ServerLevel to) {
        ServerLevel from = (ServerLevel) player.m_9236_();
        from.m_6907_().remove(player);
        // The player keeps its coordinates, unlike Minecraft, which places it through the portal
        // logic and scales coordinates between overworld and nether.
        player.setLevel(to);
        to.m_6907_().add(player);
        if (player.client != null) player.client.follow(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    /** Stops: logs everyone out, saves the levels' clocks and data and posts ServerStoppedEvent. */
    public void stop() {
        new ArrayList<>(playerList.m_11314_()).forEach(this::logout);
        saveLevelData();
        for (ServerLevel level : m_129785_()) level.m_8895_().save();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        ServerLifecycleHooks.setCurrentServer(null);
    }
}
