// Stand-in for Minecraft's net.minecraft.world.SimpleContainer, not the real class.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A container of a fixed number of slots in memory. */
public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() { return items.length; }

    @Override
    public boolean m_7983_() { return Arrays.stream(items).allMatch(ItemStack::m_41619_); }

    @Override
    public ItemStack m_8020_(int slot) { return items[slot]; }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = items[slot];
        if (stack.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.copyWithCount(Math.min(amount, stack.m_41613_()));
        stack.m_41774_(taken.m_41613_());
        if (stack.m_41619_()) items[slot] = ItemStack.f_41583_;
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = items[slot];
        items[slot] = ItemStack.f_41583_;
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) { return true; }

    @Override
    public void m_6211_() { Arrays.fill(items, ItemStack.f_41583_); }
}
