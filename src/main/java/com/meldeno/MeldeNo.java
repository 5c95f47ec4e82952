/*
 * Sets up the mod when it is built: it registers the item, block, block entity, menu and creative
 * tab registers on the mod event bus, starts the network handler and capabilities, and registers a
 * common config. It then subscribes itself to that bus, so the common setup step can add fallen
 * leaves to the composter table later. A nested handler runs on player login and gives a guide
 * book to any player who has none.
 */
package com.meldeno;

import com.meldeno.config.Config;
import com.meldeno.network.NetworkHandler;
import com.meldeno.registry.ModBlockEntities;
import com.meldeno.registry.ModBlocks;
import com.meldeno.registry.ModCreativeTab;
import com.meldeno.registry.ModItems;
import com.meldeno.registry.ModMenuTypes;
import com.meldeno.temperature.ModCapabilities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MeldeNo.MOD_ID)
public final class MeldeNo {

    public static final String MOD_ID = "meldeno";

    public MeldeNo() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenuTypes.MENUS.register(modBus);
        ModCreativeTab.TABS.register(modBus);
        NetworkHandler.init();
        ModCapabilities.init(modBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Needed because onCommonSetup is an instance method: without this call it never receives
        // FMLCommonSetupEvent.
        modBus.register(this);
    }

    @SubscribeEvent
    public void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the put to the main thread, off the parallel setup work, so the
        // composter's shared map isn't written concurrently. Fallen leaves get the value 0.3f.
        event.enqueueWork(() ->
                ComposterBlock.f_51914_.put(ModItems.FALLEN_LEAVES.get(), 0.3f));
    }

    /**
     * Gives the guide book to a player on login if it is not already in their inventory.
     */
    @Mod.EventBusSubscriber(modid = MeldeNo.MOD_ID)
    public static class PlayerJoinHandler {

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            // Client-side player copies are skipped, so the book is only added on the server.
            if (!(event.getEntity() instanceof ServerPlayer player)) return;

            boolean hasBook = false;
            // Walks every slot and stops at the first guide book found, so one book anywhere is
            // enough.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                if (player.m_150109_().m_8020_(i).m_150930_(ModItems.GUIDE_BOOK.get())) {
                    hasBook = true;
                    break;
                }
            }

            if (!hasBook) {
                player.m_150109_().m_36054_(new ItemStack(ModItems.GUIDE_BOOK.get()));
            }
        }
    }
}
