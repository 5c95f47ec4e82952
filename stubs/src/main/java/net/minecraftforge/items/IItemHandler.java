// Stand-in for Forge's net.minecraftforge.items.IItemHandler, not the real interface.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** Slots that hoppers and pipes insert into and extract from. */
public interface IItemHandler {
    ItemStack getStackInSlot(int slot);

    /** Answers what is left over. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);
}
