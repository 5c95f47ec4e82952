// Stand-in for Forge's net.minecraftforge.items.ItemStackHandler, not the real class.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

/** A fixed number of item slots, saved as a list of slot compounds. */
public class ItemStackHandler implements IItemHandler, INBTSerializable<CompoundTag> {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack existing = stacks[slot];
        // Only the item's own stack size caps the slot; Forge's handler also caps it by
        // getSlotLimit and refuses items that isItemValid rejects.
        int limit = stack.getMaxStackSize();
        if (!existing.m_41619_()) {
            if (!ItemStack.isSameItemSameTags(stack, existing)) return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_()) {
                stacks[slot] = stack.copyWithCount(moved);
            } else {
                existing.grow(moved);
            }
            onContentsChanged(slot);
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.copyWithCount(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        if (amount <= 0 || existing.m_41619_()) return ItemStack.f_41583_;
        int taken = Math.min(amount, existing.m_41613_());
        if (simulate) return existing.copyWithCount(taken);
        ItemStack result = existing.copyWithCount(taken);
        existing.m_41774_(taken);
        if (existing.m_41619_()) stacks[slot] = ItemStack.f_41583_;
        onContentsChanged(slot);
        return result;
    }

    protected void onContentsChanged(int slot) {
    }

    @Override
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].m_41619_()) continue;
            CompoundTag item = stacks[i].save(new CompoundTag());
            item.m_128405_("Slot", i);
            items.add(item);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.length);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // The saved Size is not read here, so the handler keeps its length, where Forge's resizes
        // to Size and then calls onLoad.
        ListTag items = tag.m_128437_("Items", 10);
        Arrays.fill(stacks, ItemStack.f_41583_);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.length) stacks[slot] = ItemStack.of(item);
        }
    }
}
