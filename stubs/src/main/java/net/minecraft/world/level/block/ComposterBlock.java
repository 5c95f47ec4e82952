// Stand-in for Minecraft's net.minecraft.world.level.block.ComposterBlock, not the real class.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ItemLike;

/** The composter's table of items and their chance to raise its level. */
public final class ComposterBlock {
    public static final Map<ItemLike, Float> f_51914_ = new HashMap<>();

    private ComposterBlock() {}
}
