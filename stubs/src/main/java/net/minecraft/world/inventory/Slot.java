// Stand-in for Minecraft's net.minecraft.world.inventory.Slot, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a container, placed at (x, y) in its menu's screen. */
public class Slot {
    public final Container container;
    public final int x;
    public final int y;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean m_5857_(ItemStack stack) { return true; }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    public ItemStack m_7993_() { return container.m_8020_(slot); }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() { container.m_6596_(); }

    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    public int getMaxStackSize(ItemStack stack) { return Math.min(container.m_6893_(), stack.getMaxStackSize()); }

    /** Puts as much of the stack as the slot takes, as a player's click does; answers the rest. */
    public ItemStack insert(ItemStack stack) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack current = m_7993_();
        if (current.m_41619_()) {
            int moved = Math.min(stack.m_41613_(), getMaxStackSize(stack));
            m_5852_(stack.copyWithCount(moved));
            stack.m_41774_(moved);
        } else if (ItemStack.isSameItemSameTags(current, stack)) {
            int moved = Math.min(stack.m_41613_(), getMaxStackSize(stack) - current.m_41613_());
            if (moved > 0) {
                current.grow(moved);
                stack.m_41774_(moved);
                m_6654_();
            }
        }
        return stack;
    }
}
