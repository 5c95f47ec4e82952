// Stand-in for Minecraft's net.minecraft.world.level.Level, not the real class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.LevelData;

/** A dimension: block states in chunks (air where unset), block entities, time, weather and biome. */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("the_nether"));
    /**
     * All dimensions share these heights here, while Minecraft takes them from the dimension type.
     */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final LevelData data;
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, LevelData data) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.data = data;
    }

    public boolean m_5776_() { return clientSide; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public long m_46467_() { return data.gameTime; }

    public long m_46468_() { return data.dayTime; }

    public boolean m_46471_() { return data.raining; }

    public boolean m_46470_() { return data.thundering; }

    public Difficulty m_46791_() { return data.difficulty; }

    public void setDifficulty(Difficulty difficulty) { data.difficulty = difficulty; }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) { return Holder.direct(data.biome); }

    public void setBiome(Biome biome) { data.biome = biome; }

    public boolean m_276867_(BlockPos pos) { return data.powered.contains(pos); }

    public void setPowered(BlockPos pos, boolean powered) {
        if (powered) data.powered.add(pos.m_7949_()); else data.powered.remove(pos);
    }

    public int m_141937_() { return MIN_Y; }

    public int m_151558_() { return MAX_Y; }

    public int m_151560_() { return MIN_Y >> 4; }

    public int m_151561_() { return MAX_Y >> 4; }

    private static long chunkKey(int chunkX, int chunkZ) { return (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL); }

    public boolean m_7232_(int chunkX, int chunkZ) { return data.chunks.containsKey(chunkKey(chunkX, chunkZ)); }

    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return data.chunks.computeIfAbsent(chunkKey(chunkX, chunkZ), k -> new LevelChunk());
    }

    private LevelChunk chunkAt(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // A missing chunk reads as air and is not created, where Minecraft would load or generate
        // it.
        LevelChunk chunk = data.chunks.get(chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        return chunk == null ? Blocks.AIR.m_49966_() : chunk.getBlockState(pos);
    }

    /** Sets the state; a new entity block gets its block entity, a replaced one loses it. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, so no neighbour updates, block callbacks or client updates
        // happen, unlike Minecraft.
        pos = pos.m_7949_();
        LevelChunk chunk = chunkAt(pos);
        BlockState old = chunk.getBlockState(pos);
        if (old.equals(state)) return false;
        chunk.setBlockState(pos, state);
        BlockEntity existing = chunk.m_62954_().get(pos);
        if (old.m_60734_() != state.m_60734_()) {
            if (existing != null) chunk.m_62954_().remove(pos).setRemoved();
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) {
                    created.setLevel(this);
                    chunk.m_62954_().put(pos, created);
                }
            }
        } else if (existing != null) {
            existing.setBlockState(state);
        }
        onBlockChanged(pos, state);
        return true;
    }

    /** Lets the server level keep the block entity tickers in step. */
    protected void onBlockChanged(BlockPos pos, BlockState state) {
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // This always sets air and ignores isMoving, while Minecraft leaves the position's fluid
        // behind.
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        LevelChunk chunk = data.chunks.get(chunkKey(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        return chunk == null ? null : chunk.m_62954_().get(pos);
    }

    public FluidState m_6425_(BlockPos pos) {
        // Only liquid blocks give a fluid, in its default state, unlike Minecraft, where
        // waterlogged blocks give one too.
        return m_8055_(pos).m_60734_() instanceof LiquidBlock liquid
                ? liquid.fluid.defaultFluidState() : Fluids.EMPTY.defaultFluidState();
    }

    /** One above the top non-air block of the column, or the minimum height when it is empty. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so all types give the same height here.
        LevelChunk chunk = data.chunks.get(chunkKey(x >> 4, z >> 4));
        Integer top = chunk == null ? null : chunk.topY(x, z);
        return top == null ? MIN_Y : top + 1;
    }

    /** Nothing but air above the position. */
    public boolean m_45527_(BlockPos pos) {
        return m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) <= pos.m_123342_() + 1;
    }

    public void m_7106_(ParticleType type, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only the sound's name is kept; nothing is sent to players and the other arguments are
        // ignored.
        sounds.add(sound.toString());
    }

    /** The names of the sounds played here. */
    public List<String> sounds() { return sounds; }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public List<Entity> entities() { return entities; }
}
