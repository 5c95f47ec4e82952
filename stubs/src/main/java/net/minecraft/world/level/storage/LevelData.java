// Stand-in for Minecraft's net.minecraft.world.level.storage.LevelData, not the real interface (a class here).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * The state of one dimension that the server level and the client level both see: its chunks,
 * times, weather, biome, difficulty and redstone power.
 */
public class LevelData {
    public final Map<Long, LevelChunk> chunks = new HashMap<>();
    public final Set<BlockPos> powered = new HashSet<>();
    public long gameTime;
    public long dayTime;
    public boolean raining;
    public boolean thundering;
    public int clearWeatherTime;
    public int rainTime = 12000;
    public Biome biome = new Biome(0.8F, true, 0x77AB2F);
    public Difficulty difficulty = Difficulty.NORMAL;
}
