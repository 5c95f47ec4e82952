// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel, not the real class.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** A level on the server: its players, saved data, block entity tickers, weather and random ticks. */
public class ServerLevel extends Level {
    /** Random ticks per 16 × 16 × 16 section per tick, as the game rule's default. */
    private static final int RANDOM_TICK_SPEED = 3;

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<BlockPos, Runnable> tickers = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataFolder) {
        super(dimension, false, new LevelData());
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
        data.rainTime = 12000 + f_46441_.m_188503_(168000);
    }

    public LevelData levelData() { return data; }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public RegistryAccess m_9598_() { return server.registryAccess(); }

    public List<ServerPlayer> m_6907_() { return players; }

    public void m_8615_(long dayTime) { data.dayTime = dayTime; }

    /** Clear weather for clearTime ticks; otherwise rain starts or stops when rainTime runs out. */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        data.clearWeatherTime = clearTime;
        data.rainTime = rainTime;
        data.raining = raining;
        data.thundering = thundering;
    }

    public int m_8767_(ParticleType type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        // Nothing is sent and the count is returned, unlike Minecraft, which sends the particles
        // to nearby players and returns how many got them.
        return count;
    }

    @Override
    protected void onBlockChanged(BlockPos pos, BlockState state) {
        refreshTicker(pos, state);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void refreshTicker(BlockPos pos, BlockState state) {
        BlockEntity entity = m_7702_(pos);
        BlockEntityTicker<T> ticker = entity != null && state.m_60734_() instanceof EntityBlock block
                ? block.m_142354_(this, state, (BlockEntityType<T>) entity.getType()) : null;
        if (ticker == null) {
            tickers.remove(pos);
        } else {
            tickers.put(pos, () -> ticker.tick(this, pos, m_8055_(pos), (T) entity));
        }
    }

    /** One tick of this level, between its START and END events. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        data.gameTime++;
        data.dayTime++;
        tickWeather();
        new ArrayList<>(tickers.values()).forEach(Runnable::run);
        randomTicks();
        for (ServerPlayer player : new ArrayList<>(players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Thunder here only ever stops, never starts on its own, and the nether gets weather too,
     * unlike Minecraft, which runs a separate thunder timer and skips weather in levels without
     * skylight.
     */
    private void tickWeather() {
        if (data.clearWeatherTime > 0) {
            data.clearWeatherTime--;
            data.raining = false;
            data.thundering = false;
        } else if (--data.rainTime <= 0) {
            data.raining = !data.raining;
            if (!data.raining) data.thundering = false;
            data.rainTime = data.raining ? 12000 + f_46441_.m_188503_(12000) : 12000 + f_46441_.m_188503_(168000);
        }
    }

    /** Each randomly ticking block gets a random tick with the chance a section's random picks give it. */
    private void randomTicks() {
        List<BlockPos> due = new ArrayList<>();
        data.chunks.forEach((key, chunk) -> chunk.forEachBlock((int) (key >> 32) << 4, (int) (long) key << 4, (pos, state) -> {
            // Each block is drawn with chance 3 in 4096, so a section gets a varying count, unlike
            // Minecraft, which picks exactly three random positions per section.
            if (state.m_60734_().m_6724_(state) && f_46441_.m_188503_(4096) < RANDOM_TICK_SPEED) due.add(pos);
        }));
        for (BlockPos pos : due) {
            BlockState state = m_8055_(pos);
            if (state.m_60734_().m_6724_(state)) state.m_60734_().m_213898_(state, this, pos, f_46441_);
        }
    }

    /** A random tick of one block, as the tick would give it. */
    public void randomTick(BlockPos pos) {
        BlockState state = m_8055_(pos);
        state.m_60734_().m_213898_(state, this, pos, f_46441_);
    }
}
