// Stand-in for Minecraft's net.minecraft.client.renderer.ItemBlockRenderTypes, not the real class.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/** The render layer of each block. */
public final class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    private ItemBlockRenderTypes() {}

    public static void setRenderLayer(Block block, RenderType type) { LAYERS.put(block, type); }

    public static RenderType getRenderLayer(Block block) { return LAYERS.get(block); }
}
