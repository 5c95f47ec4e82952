// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory, not the real class.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 slots (0 to 8 the hotbar), then 4 armor slots (boots first) and the off hand: 41 in all. */
public class Inventory implements Container {
    public static final int SIZE = 36;

    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(SIZE, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int selected;

    private List<ItemStack> listOf(int slot) {
        return slot < SIZE ? items : slot < SIZE + 4 ? armor : offhand;
    }

    private int indexIn(int slot) {
        return slot < SIZE ? slot : slot < SIZE + 4 ? slot - SIZE : slot - SIZE - 4;
    }

    public ItemStack getSelected() { return items.get(selected); }

    @Override
    public int m_6643_() { return SIZE + 5; }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) { return listOf(slot).get(indexIn(slot)); }

    @Override
    public void m_6836_(int slot, ItemStack stack) { listOf(slot).set(indexIn(slot), stack); }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) { return true; }

    @Override
    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_);
    }

    /** Merges into matching stacks, then fills empty slots; the stack shrinks by what fitted. */
    public boolean m_36054_(ItemStack stack) {
        // Merges only into the 36 main slots in order; Minecraft's Inventory first tries the
        // selected slot and the off hand.
        for (int i = 0; i < SIZE && !stack.m_41619_(); i++) {
            ItemStack existing = items.get(i);
            if (!existing.m_41619_() && ItemStack.isSameItemSameTags(existing, stack)) {
                int moved = Math.min(stack.m_41613_(), existing.getMaxStackSize() - existing.m_41613_());
                if (moved > 0) {
                    existing.grow(moved);
                    stack.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < SIZE && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.getMaxStackSize());
                items.set(i, stack.copyWithCount(moved));
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }

    /** Each non-empty slot as an item compound with its "Slot". */
    public ListTag save() {
        ListTag list = new ListTag();
        for (int i = 0; i < m_6643_(); i++) {
            if (m_8020_(i).m_41619_()) continue;
            CompoundTag item = m_8020_(i).save(new CompoundTag());
            // Stores the container index as an int; Minecraft writes a byte, with armor from 100
            // onward and the off hand at 150.
            item.m_128405_("Slot", i);
            list.add(item);
        }
        return list;
    }

    public void load(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag item = list.m_128728_(i);
            m_6836_(item.m_128451_("Slot"), ItemStack.of(item));
        }
    }
}
