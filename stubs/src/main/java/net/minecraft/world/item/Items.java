// Stand-in for Minecraft's net.minecraft.world.item.Items, not the real class.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod and the host use; those named only by SRG field keep that name as id. */
public final class Items {
    /**
     * This is an ordinary item here, where Minecraft uses an AirItem bound to the air block.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_42414_ = register("charcoal", new Item(new Item.Properties()));
    /**
     * This and the three filled buckets below are plain items with no fluid handling, unlike
     * Minecraft's bucket items.
     */
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_151055_ = register("powder_snow_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /**
     * This is a plain item that cannot be filled, unlike Minecraft's glass bottle.
     */
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42452_ = register("snowball", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42363_ = plain("f_42363_");
    public static final Item f_42201_ = plain("f_42201_");
    public static final Item f_41981_ = plain("f_41981_");
    public static final Item f_41980_ = plain("f_41980_");
    public static final Item f_41979_ = plain("f_41979_");
    public static final Item f_42200_ = plain("f_42200_");
    public static final Item f_42499_ = plain("f_42499_");
    public static final Item f_42780_ = plain("f_42780_");
    public static final Item f_42579_ = plain("f_42579_");
    public static final Item f_42517_ = plain("f_42517_");
    public static final Item f_42405_ = plain("f_42405_");
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new ItemNameBlockItem(Blocks.WHEAT, new Item.Properties()));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate",
            new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate",
            new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    private Items() {}

    private static Item plain(String name) { return register(name, new Item(new Item.Properties())); }

    private static Item register(String name, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
    }
}
