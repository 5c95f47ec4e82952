/*
 * Loads the mod and checks what loading leaves behind: how many entries each registry holds under
 * the mod's namespace, the creative tab's items in order, its icon and title, the render layer and
 * compost chance of the leaf items, the block items, the body temperature capability, and the
 * written common config. It then edits the config file, reloads it and restores it, so the single
 * JVM-wide load that other tests share sees the default values again.
 */
package com.meldeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldeno.config.Config;
import com.meldeno.registry.ModBlocks;
import com.meldeno.registry.ModCreativeTab;
import com.meldeno.registry.ModItems;
import com.meldeno.temperature.ModCapabilities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Registry;
import net.minecraft.locale.Language;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadingTest {

    /**
     * Keeps only registry values whose key has the meldeno namespace, so vanilla entries in the
     * same registry are not counted.
     */
    private static <T> long modEntries(Registry<T> registry) {
        return registry.values().stream().map(registry::getKey).filter(id -> id.getNamespace().equals("meldeno")).count();
    }

    @Test
    void loadsRegistriesCreativeTabCompostAndConfig() throws Exception {
        TestGame.load();
        assertEquals(15, modEntries(ForgeRegistries.ITEMS));
        assertEquals(4, modEntries(ForgeRegistries.BLOCKS));
        assertEquals(2, modEntries(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(2, modEntries(ForgeRegistries.MENU_TYPES));

        List<String> tab = ModCreativeTab.TAB.get().getDisplayItems().stream()
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).getPath()).toList();
        // The tab must list all 15 mod items counted above, in exactly this order.
        assertEquals(List.of("heater", "cooler", "heated_farmland", "fallen_leaves_pile", "fallen_leaves", "fur",
                "fur_helmet", "fur_cloak", "fur_leggings", "fur_boots", "can", "canned_meat", "canned_berries",
                "thermos", "guide_book"), tab);
        assertTrue(ModCreativeTab.TAB.get().getIconItem().m_150930_(ModItems.GUIDE_BOOK.get()));
        assertEquals(Language.getInstance().getOrDefault("itemGroup.meldeno"), ModCreativeTab.TAB.get().getDisplayName().getString());
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.FALLEN_LEAVES_PILE.get()));
        assertEquals(0.3f, ComposterBlock.f_51914_.get(ModItems.FALLEN_LEAVES.get()));
        assertTrue(new ItemStack(ModBlocks.HEATER.get()).m_150930_(ModItems.HEATER.get()));
        assertTrue(ModCapabilities.BODY_TEMP.isRegistered());

        Path file = FMLPaths.CONFIGDIR.get().resolve("meldeno-common.toml");
        String written = Files.readString(file);
        assertTrue(written.contains("seasonLengthDays = 10"), written);
        assertTrue(written.contains("maxSnowTemperature = 0.85"), written);
        // Reloading reads the edited file, so a 3-day season gives 3 × 24000 = 72000 ticks. The
        // finally block writes the original text back and reloads it even when an assertion fails;
        // the mod is loaded only once per JVM, so later tests would otherwise run with 3-day
        // seasons.
        try {
            Files.writeString(file, written.replace("seasonLengthDays = 10", "seasonLengthDays = 3"));
            ModLoader.get().loadConfigs();
            assertEquals(3 * 24000L, Config.seasonLengthTicks());
        } finally {
            Files.writeString(file, written);
            ModLoader.get().loadConfigs();
        }
    }
}
