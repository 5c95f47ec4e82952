// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries, not the real class.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The game's registries, in the order the loader fills them. */
public final class ForgeRegistries {
    /**
     * In Forge these fields are IForgeRegistry instances; here each is a plain Registry built from
     * its key.
     */
    public static final Registry<Block> BLOCKS = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEMS = new Registry<>(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU_TYPES = new Registry<>(Registries.MENU);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TABS = new Registry<>(Registries.f_279569_);

    /** Forge's registration order: blocks, items, block entity types, menus, creative tabs. */
    public static final List<Registry<?>> ORDER = List.of(BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, MENU_TYPES, CREATIVE_MODE_TABS);

    private ForgeRegistries() {}

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (Registry<?> registry : ORDER) {
            if (registry.getRegistryKey() == key) return (Registry<T>) registry;
        }
        throw new IllegalArgumentException("No registry " + key);
    }
}
