// Stand-in for Minecraft's net.minecraft.tags.ItemTags, not the real class.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Item tags; their members come from data/&lt;ns&gt;/tags/items/*.json when a server starts. */
public final class ItemTags {
    private ItemTags() {}

    public static TagKey<Item> create(ResourceLocation location) {
        return TagKey.create(Registries.ITEM, location);
    }
}
