package com.meldeno.client;

import com.meldeno.client.cooler.CoolerScreen;
import com.meldeno.client.heater.HeaterScreen;
import com.meldeno.registry.ModBlocks;
import com.meldeno.registry.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only registrations (MOD bus, CLIENT dist, so this class is
 * never loaded on a dedicated server).
 *
 * <p>Screen and render-layer registration is queued with
 * {@code enqueueWork} so it runs on the main thread.
 */
@Mod.EventBusSubscriber(modid = "meldeno", value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModClientEvents {

    /**
     * Queues the client registrations for the main thread; the lambda runs after this handler
     * returns.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Nothing after enqueueWork may assume these registrations have happened yet; they run
        // later, from the queued task.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.HEATER.get(),
                    (menu, inv, title) -> new HeaterScreen(menu, inv, title));
            MenuScreens.m_96206_(ModMenuTypes.COOLER.get(),
                    (menu, inv, title) -> new CoolerScreen(menu, inv, title));
            // The pile is rendered cutout so its transparent pixels
            // stay see-through.
            ItemBlockRenderTypes.setRenderLayer(
                    ModBlocks.FALLEN_LEAVES_PILE.get(), RenderType.m_110463_());
        });
    }

    /**
     * Holds only static handlers, so it is never instantiated.
     */
    private ModClientEvents() {}
}
