// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu, not the real class.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/** A menu: its slots and data slots. The server's and the client's copies share an id. */
public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> type;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() { return type; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) { dataSlots.add(data); }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public boolean m_6366_(Player player, int id) { return false; }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /** The menu's block still stands there and the player is within 8 blocks of it. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && Math.pow(player.m_20185_() - (pos.m_123341_() + 0.5), 2)
                + Math.pow(player.m_20186_() - (pos.m_123342_() + 0.5), 2)
                + Math.pow(player.m_20189_() - (pos.m_123343_() + 0.5), 2) <= 64.0, true);
    }

    /** Moves the stack into slots start to end (exclusive): onto matching stacks first, then empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack current = slot.m_7993_();
                int limit = slot.getMaxStackSize(stack);
                if (pass == 0 && !current.m_41619_() && ItemStack.isSameItemSameTags(current, stack)) {
                    int count = Math.min(stack.m_41613_(), limit - current.m_41613_());
                    if (count > 0) {
                        current.grow(count);
                        stack.m_41774_(count);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && current.m_41619_() && slot.m_5857_(stack)) {
                    // Keeps filling empty slots until the stack is gone; Minecraft's menu fills at
                    // most one empty slot per call and marks that slot changed.
                    int count = Math.min(stack.m_41613_(), limit);
                    slot.m_5852_(stack.copyWithCount(count));
                    stack.m_41774_(count);
                    moved = true;
                }
            }
        }
        return moved;
    }

    public int dataCount() { return dataSlots.stream().mapToInt(ContainerData::m_6499_).sum(); }

    public int getData(int index) {
        for (ContainerData data : dataSlots) {
            if (index < data.m_6499_()) return data.m_6413_(index);
            index -= data.m_6499_();
        }
        throw new IndexOutOfBoundsException(index);
    }

    public void setData(int index, int value) {
        for (ContainerData data : dataSlots) {
            if (index < data.m_6499_()) {
                data.m_8050_(index, value);
                return;
            }
            index -= data.m_6499_();
        }
        throw new IndexOutOfBoundsException(index);
    }
}
