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
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    /**
     * Empty in this stub, unlike Minecraft's SimpleContainer, whose setChanged notifies its
     * listeners.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) { return true; }

    @Override
    public void m_6211_() { Arrays.fill(items, ItemStack.f_41583_); }
}
