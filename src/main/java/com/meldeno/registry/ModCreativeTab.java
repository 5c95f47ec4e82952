/*
 * Registers one creative tab whose icon is the guide book and whose contents are listed by hand in
 * a generator lambda. That lambda runs when the tab's contents are built, well after registration,
 * so its get() calls find every referenced block and item already registered.
 */
package com.meldeno.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Creative tab containing all mod blocks and items. */
public final class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "meldeno");

    /**
     * The icon is wrapped in a supplier so the guide book is looked up on demand rather than while
     * the tab itself is registered.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("meldeno",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.GUIDE_BOOK.get()))
                    .m_257941_(Component.m_237115_("itemGroup.meldeno"))
                    .m_257501_((params, output) -> {
                        // Entries appear in the order accepted: four blocks through their block
                        // items from ModItems, then eleven other items. Each of the fifteen
                        // ModItems entries appears exactly once, so a new item must be added here
                        // by hand to show in the tab.
                        output.m_246326_(ModBlocks.HEATER.get());
                        output.m_246326_(ModBlocks.COOLER.get());
                        output.m_246326_(ModBlocks.HEATED_FARMLAND.get());
                        output.m_246326_(ModBlocks.FALLEN_LEAVES_PILE.get());
                        output.m_246326_(ModItems.FALLEN_LEAVES.get());
                        output.m_246326_(ModItems.FUR.get());
                        output.m_246326_(ModItems.FUR_HELMET.get());
                        output.m_246326_(ModItems.FUR_CLOAK.get());
                        output.m_246326_(ModItems.FUR_LEGGINGS.get());
                        output.m_246326_(ModItems.FUR_BOOTS.get());
                        output.m_246326_(ModItems.CAN.get());
                        output.m_246326_(ModItems.CANNED_MEAT.get());
                        output.m_246326_(ModItems.CANNED_BERRIES.get());
                        output.m_246326_(ModItems.THERMOS.get());
                        output.m_246326_(ModItems.GUIDE_BOOK.get());
                    })
                    .m_257652_());

    private ModCreativeTab() {}
}
