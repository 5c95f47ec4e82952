// Stand-in for Minecraft's net.minecraft.world.inventory.ContainerData, not the real interface.
package net.minecraft.world.inventory;

/** Numbers a menu shows, copied from server to client. */
public interface ContainerData {
    int m_6413_(int index);

    void m_8050_(int index, int value);

    int m_6499_();
}
