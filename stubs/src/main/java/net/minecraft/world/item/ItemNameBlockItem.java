// Stand-in for Minecraft's net.minecraft.world.item.ItemNameBlockItem, not the real class.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** A block item named after itself rather than its block, such as seeds. */
public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
