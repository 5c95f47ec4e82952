// Stand-in for Minecraft's net.minecraft.world.level.material.PushReaction, not the real class.
package net.minecraft.world.level.material;

/** What a piston does to a block. */
public enum PushReaction {
    NORMAL, DESTROY, BLOCK
}
