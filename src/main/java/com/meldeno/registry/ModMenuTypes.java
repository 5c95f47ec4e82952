/*
 * Registers the heater and cooler menu types, each built from its menu class constructor. The ids
 * match the block and block entity ids, which is allowed because each registry keeps its own set
 * of names.
 */
package com.meldeno.registry;

import com.meldeno.menu.CoolerMenu;
import com.meldeno.menu.HeaterMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Menu type registrations. */
public final class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "meldeno");

    /**
     * HeaterMenu::new must match the factory the MenuType constructor expects; the same holds for
     * CoolerMenu::new below.
     */
    public static final RegistryObject<MenuType<HeaterMenu>> HEATER =
            MENUS.register("heater", () -> new MenuType<>(HeaterMenu::new, FeatureFlags.f_244377_));

    public static final RegistryObject<MenuType<CoolerMenu>> COOLER =
            MENUS.register("cooler", () -> new MenuType<>(CoolerMenu::new, FeatureFlags.f_244377_));

    private ModMenuTypes() {}
}
