// Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape, not the real class.
package net.minecraft.world.level.block;

/** How a block is drawn. */
public enum RenderShape {
    INVISIBLE, MODEL
}
