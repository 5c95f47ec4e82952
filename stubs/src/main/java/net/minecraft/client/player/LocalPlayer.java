// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer, not the real class.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** The client's player: follows its server player's position and shares its inventory. */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getScoreboardName(), serverPlayer.m_150109_());
        this.serverPlayer = serverPlayer;
        follow();
    }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    private void follow() {
        setPos(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
    }

    @Override
    public void closeContainer() { serverPlayer.closeContainer(); }

    @Override
    public void tick() {
        super.tick();
        follow();
    }
}
