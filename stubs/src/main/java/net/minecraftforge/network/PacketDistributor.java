// Stand-in for Forge's net.minecraftforge.network.PacketDistributor, not the real class.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Who a packet goes to. */
public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {}

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget((ServerPlayer) target.get());
    }

    /** One player. */
    public record PacketTarget(ServerPlayer player) {
    }
}
