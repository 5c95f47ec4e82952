// Stand-in for Minecraft's net.minecraft.tags.BlockTags, not the real class.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Vanilla block tags; their members are fixed in Blocks. */
public final class BlockTags {
    public static final TagKey<Block> f_13035_ = TagKey.create(Registries.BLOCK, new ResourceLocation("leaves"));
    public static final TagKey<Block> f_278394_ = TagKey.create(Registries.BLOCK, new ResourceLocation("replaceable"));

    private BlockTags() {}
}
