/*
 * Holds the meldeno:warm_armor item tag key; which items belong to it is set by tag data, not by
 * this class.
 */
package com.meldeno.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/** Mod-added item tags. */
public final class ModTags {

    public static final TagKey<Item> WARM_ARMOR = ItemTags.create(new ResourceLocation("meldeno", "warm_armor"));

    private ModTags() {}
}
