// Stand-in for Minecraft's net.minecraft.world.level.BlockAndTintGetter, not the real interface.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/** Reads blocks and the biome tints depend on. */
public interface BlockAndTintGetter {
    BlockState m_8055_(BlockPos pos);

    Holder<Biome> m_204166_(BlockPos pos);
}
