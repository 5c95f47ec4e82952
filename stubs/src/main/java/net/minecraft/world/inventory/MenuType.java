// Stand-in for Minecraft's net.minecraft.world.inventory.MenuType, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

/** A kind of menu, with the factory the client uses to make its copy. */
public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet flags) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) { return constructor.create(containerId, inventory); }

    /** Makes the client's menu. */
    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
