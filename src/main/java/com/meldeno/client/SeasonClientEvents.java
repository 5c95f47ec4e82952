package com.meldeno.client;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side wiring for the HUD configurator: opens the screen when
 * the config key (U by default) is pressed in-game, and registers the
 * {@code /seasonhud} client command.
 */
@Mod.EventBusSubscriber(modid = "meldeno", value = Dist.CLIENT)
public final class SeasonClientEvents {

    private SeasonClientEvents() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases; acting on END only keeps each press
        // handled once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();

        // Only while actually playing — never over the main menu /
        // server lists, never stacked on top of another screen.
        while (SeasonClientKeys.OPEN_CONFIG.m_90859_()) {
            // The loop drains every queued press even when this check fails, so presses made over
            // a menu or another screen are dropped, not held for later.
            if (mc.f_91080_ == null && mc.f_91073_ != null) {
                mc.m_91152_(new SeasonHudConfigScreen());
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(LiteralArgumentBuilder.<CommandSourceStack>literal("seasonhud")
                .executes(ctx -> {
                    Minecraft mc = Minecraft.m_91087_();
                    // Open the screen via the client's main-thread executor.
                    mc.m_6937_(() -> {
                        // Only f_91074_ is checked here, not whether another screen is already
                        // open.
                        if (mc.f_91074_ != null) {
                            mc.m_91152_(new SeasonHudConfigScreen());
                        }
                    });
                    // 1 is the command's success count.
                    return 1;
                }));
    }
}
