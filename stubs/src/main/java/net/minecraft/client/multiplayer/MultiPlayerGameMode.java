// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode, not the real class.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The player's actions, sent to the server: menu buttons, using items and blocks. */
public class MultiPlayerGameMode {
    private final LocalPlayer player;

    public MultiPlayerGameMode(LocalPlayer player) {
        this.player = player;
    }

    /** A click on a menu button reaches the server menu's clickMenuButton. */
    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer server = player.serverPlayer();
        if (server.containerMenu != null && server.containerMenu.f_38840_ == containerId) {
            server.containerMenu.m_6366_(server, buttonId);
        }
    }

    /**
     * Right-click with the held item: used on the client level first, then on the server; an
     * item on cooldown is not used.
     */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        ServerPlayer server = player.serverPlayer();
        if (server.m_36335_().isOnCooldown(held.m_41720_())) return InteractionResult.PASS;
        held.m_41720_().m_7203_(player.m_9236_(), player, hand);
        InteractionResultHolder<ItemStack> result = server.m_21120_(hand).m_41720_().m_7203_(server.m_9236_(), server, hand);
        if (result.getObject() != server.m_21120_(hand)) server.m_21008_(hand, result.getObject());
        return result.getResult();
    }

    /**
     * Right-click on a block, on the server: the block's use, and when that passes, placing the
     * held block item on the clicked face.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ServerPlayer server = player.serverPlayer();
        BlockState state = server.m_9236_().m_8055_(hit.getBlockPos());
        InteractionResult result = state.m_60734_().m_6227_(state, server.m_9236_(), hit.getBlockPos(), server, hand, hit);
        if (result.consumesAction()) return result;
        ItemStack held = server.m_21120_(hand);
        if (held.m_41720_() instanceof BlockItem blockItem) {
            return blockItem.place(new BlockPlaceContext(server, hand, held, hit));
        }
        return InteractionResult.PASS;
    }
}
