/*
 * Declares every Harsh Seasons item in one deferred register: block items for the four ModBlocks
 * entries, plain items, four armor pieces sharing FurArmorMaterial, two canned foods and two
 * custom item classes. Suppliers run at item registration, after blocks, so the ModBlocks get()
 * calls inside them resolve. The order here does not set creative tab order, which ModCreativeTab
 * lists separately.
 */
package com.meldeno.registry;

import com.meldeno.item.GuideBookItem;
import com.meldeno.item.ThermosItem;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Item registry for Harsh Seasons. */
public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "meldeno");

    public static final RegistryObject<Item> FALLEN_LEAVES = ITEMS.register("fallen_leaves",
            () -> new Item(new Item.Properties()));

    /**
     * Each block item uses the same id as its block, so the placed block and the held item share
     * one name.
     */
    public static final RegistryObject<Item> FALLEN_LEAVES_PILE = ITEMS.register("fallen_leaves_pile",
            () -> new BlockItem(ModBlocks.FALLEN_LEAVES_PILE.get(), new Item.Properties()));

    public static final RegistryObject<Item> HEATED_FARMLAND = ITEMS.register("heated_farmland",
            () -> new BlockItem(ModBlocks.HEATED_FARMLAND.get(), new Item.Properties()));

    public static final RegistryObject<Item> HEATER = ITEMS.register("heater",
            () -> new BlockItem(ModBlocks.HEATER.get(), new Item.Properties()));

    public static final RegistryObject<Item> COOLER = ITEMS.register("cooler",
            () -> new BlockItem(ModBlocks.COOLER.get(), new Item.Properties()));

    /**
     * The cloak is the chestplate piece, so FurArmorMaterial gives it the index 1 values, 120 and
     * 3.
     */
    public static final RegistryObject<Item> FUR_CLOAK = ITEMS.register("fur_cloak",
            () -> new ArmorItem(FurArmorMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<Item> FUR = ITEMS.register("fur",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> FUR_HELMET = ITEMS.register("fur_helmet",
            () -> new ArmorItem(FurArmorMaterial.INSTANCE, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Item> FUR_LEGGINGS = ITEMS.register("fur_leggings",
            () -> new ArmorItem(FurArmorMaterial.INSTANCE, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<Item> FUR_BOOTS = ITEMS.register("fur_boots",
            () -> new ArmorItem(FurArmorMaterial.INSTANCE, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The can and both canned foods pass 16 to the same properties call. Both foods also attach
     * FoodProperties, and the meat builder has one extra call that the berries lack.
     */
    public static final RegistryObject<Item> CAN = ITEMS.register("can",
            () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> CANNED_MEAT = ITEMS.register("canned_meat",
            () -> new Item(new Item.Properties().m_41487_(16)
                    .m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.9F).m_38757_().m_38767_())));

    public static final RegistryObject<Item> CANNED_BERRIES = ITEMS.register("canned_berries",
            () -> new Item(new Item.Properties().m_41487_(16)
                    .m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.8F).m_38767_())));

    /**
     * The thermos and guide book use their own item classes and pass 1 where the canned items pass
     * 16.
     */
    public static final RegistryObject<Item> THERMOS = ITEMS.register("thermos",
            () -> new ThermosItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> GUIDE_BOOK = ITEMS.register("guide_book",
            () -> new GuideBookItem(new Item.Properties().m_41487_(1)));

    private ModItems() {}
}
