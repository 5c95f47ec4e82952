// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack, not the real class.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: the console or a player, with a permission level and where feedback goes. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permission;
    private final Consumer<Component> output;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission, Consumer<Component> output) {
        this.server = server;
        this.player = player;
        this.permission = permission;
        this.output = output;
    }

    public boolean m_6761_(int level) { return permission >= level; }

    public MinecraftServer m_81377_() { return server; }

    public boolean m_230897_() { return player != null; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * The broadcastToOps flag is ignored here; Minecraft's source also relays such feedback to
     * operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { output.accept(message.get()); }

    public void m_81352_(Component message) { output.accept(message.m_6881_().m_130940_(ChatFormatting.RED)); }
}
