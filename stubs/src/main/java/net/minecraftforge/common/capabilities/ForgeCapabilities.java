// Stand-in for Forge's net.minecraftforge.common.capabilities.ForgeCapabilities, not the real class.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

/** Forge's own capabilities. */
public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() {});

    static {
        ITEM_HANDLER.markRegistered();
    }

    private ForgeCapabilities() {}
}
