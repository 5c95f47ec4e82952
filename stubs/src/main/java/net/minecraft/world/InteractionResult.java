// Stand-in for Minecraft's net.minecraft.world.InteractionResult, not the real enum.
package net.minecraft.world;

/** The outcome of using a block or an item. */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;

    /** SUCCESS on the client, CONSUME on the server. */
    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }

    public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
