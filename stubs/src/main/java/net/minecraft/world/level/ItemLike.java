// Stand-in for Minecraft's net.minecraft.world.level.ItemLike, not the real class.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item: an item, or a block with its block item. */
public interface ItemLike {
    Item m_5456_();
}
