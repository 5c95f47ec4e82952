package com.meldeno.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Key mappings for the season HUD. Registered on the MOD bus
 * (the {@link RegisterKeyMappingsEvent} fires there), read on the
 * client tick — so this whole class stays client-only and is never
 * touched on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "meldeno", value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SeasonClientKeys {

    /** Opens the HUD config screen; rebindable in Controls. */
    public static final KeyMapping OPEN_CONFIG = new KeyMapping(
            "key.meldeno.open_config", GLFW.GLFW_KEY_U,
            "key.categories.meldeno");

    private SeasonClientKeys() {}

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        // Registering the same static instance that the client tick polls is what lets a rebind in
        // Controls take effect.
        event.register(OPEN_CONFIG);
    }
}
