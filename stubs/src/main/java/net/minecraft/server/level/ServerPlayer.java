// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer, not the real class.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A player on the server; {@code client} is the game client playing it, if any. */
public class ServerPlayer extends Player {
    public Minecraft client;
    public AbstractContainerMenu containerMenu;
    private int permissionLevel;
    private int containerCounter;
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name, null);
    }

    public int permissionLevel() { return permissionLevel; }

    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }

    /** Creates the server menu, then the client's menu and screen. */
    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        if (containerMenu != null && client != null) client.m_91152_(null);
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        if (client != null) client.openMenu(menu, provider.m_5446_());
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() { containerMenu = null; }

    public void m_213846_(Component message) {
        messages.add(message);
        if (client != null) client.receiveChat(message);
    }

    /** Every system message this player received. */
    public List<Component> messages() { return messages; }

    /** A menu that is no longer valid (its block gone or too far) is closed. */
    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null && !containerMenu.m_6875_(this)) {
            containerMenu = null;
            if (client != null) client.m_91152_(null);
        }
    }
}
