// Stand-in for Minecraft's net.minecraft.world.MenuProvider, not the real interface.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Makes a menu and names it. */
public interface MenuProvider {
    Component m_5446_();

    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
