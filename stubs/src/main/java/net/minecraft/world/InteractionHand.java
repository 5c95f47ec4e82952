// Stand-in for Minecraft's net.minecraft.world.InteractionHand, not the real enum.
package net.minecraft.world;

/** A player's hand. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
