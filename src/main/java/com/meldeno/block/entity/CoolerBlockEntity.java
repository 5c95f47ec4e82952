/*
 * Runs a single-slot cooler that holds only coolant and counts down a coolantTicks counter. Items
 * enter the slot through an ItemStackHandler, which is offered as the item-handler capability and
 * also backs the Container methods, so both routes share one slot and one coolantAccepts check.
 * tickServer burns a new item once the counter reaches zero, counts down one per call, and keeps
 * the block's LIT property in step with the counter. The ContainerData methods feed CoolerMenu
 * with the counter, the cap and the boundary flag. The counter and the slot are saved under
 * CoolantTicks and Inventory.
 */
package com.meldeno.block.entity;

import com.meldeno.blocks.CoolerBlock;
import com.meldeno.menu.CoolerMenu;
import com.meldeno.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cooler machine: burns coolant items from a single slot and exposes its
 * coolant state to the menu.
 */
public class CoolerBlockEntity extends BlockEntity implements MenuProvider, ContainerData, Container {

    /**
     * Index 1 reports this as the maximum, but the stored counter may grow to four times it,
     * 288000.
     */
    public static final int MAX_COOL = 72000;

    /**
     * Both overrides call m_6596_, so every change made through the handler reaches the same call
     * the tick makes when it counts down.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            // A rejected stack is returned whole, which tells the caller nothing was taken.
            if (!coolantAccepts(stack)) return stack;
            ItemStack left = super.insertItem(slot, stack, simulate);
            // Skipped for simulated inserts, which must leave no trace.
            if (!simulate) m_6596_();
            return left;
        }

        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    /**
     * Wraps the same handler, so capability users and the Container methods see one slot;
     * invalidateCaps invalidates it.
     */
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> inventory);

    private int coolantTicks = 0;

    public CoolerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COOLER.get(), pos, state);
    }

    private boolean coolantAccepts(ItemStack stack) {
        // An empty stack passes, so clearing the slot through m_6836_ is not refused.
        return stack.m_41619_() || CoolerBlock.coolantValue(stack) > 0;
    }

    public void addCoolant(int ticks) {
        // Clamped at 288000; for example 287000 plus 5000 gives 288000, not 292000.
        coolantTicks = Math.min(MAX_COOL * 4, coolantTicks + ticks);
        m_6596_();
    }

    public int getCoolantTicks() {
        return coolantTicks;
    }

    @Override
    public int m_6413_(int index) {
        return switch (index) {
            case 0 -> coolantTicks;
            case 1 -> MAX_COOL;
            // Reads SHOW_BOUNDARY from the block state here, or 0 when not in a level. Index 2
            // falls to default and always gives 0.
            case 3 -> (f_58857_ != null && f_58857_.m_8055_(f_58858_).m_61143_(CoolerBlock.SHOW_BOUNDARY)) ? 1 : 0;
            default -> 0;
        };
    }

    @Override
    public void m_8050_(int index, int value) {
        // Only index 0 is writable, clamped to 0..288000: -5 becomes 0 and 300000 becomes 288000.
        // The other indices are derived and ignored.
        if (index == 0) coolantTicks = Math.max(0, Math.min(MAX_COOL * 4, value));
    }

    @Override
    public int m_6499_() {
        // Four values, indices 0 to 3, matching the switch above.
        return 4;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.meldeno.cooler");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // This object is passed twice, once as the slot container and once as the data source.
        return new CoolerMenu(id, playerInventory, this, this, ContainerLevelAccess.m_39289_(f_58857_, f_58858_));
    }

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public boolean m_7983_() {
        return inventory.getStackInSlot(0).m_41619_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot == 0 ? inventory.getStackInSlot(0) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Goes through the handler, so onContentsChanged fires on a real removal.
        return slot == 0 ? inventory.extractItem(0, amount, false) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        if (slot != 0) return ItemStack.f_41583_;
        ItemStack stack = inventory.getStackInSlot(0);
        inventory.setStackInSlot(0, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Other slots and non-coolant stacks are ignored, and the slot keeps its old contents.
        if (slot == 0 && coolantAccepts(stack)) {
            inventory.setStackInSlot(0, stack);
        }
    }

    @Override
    public int m_6893_() {
        return 64;
    }

    @Override
    public boolean m_6542_(Player player) {
        return f_58858_.m_123314_(player.m_20183_(), 8.0d);
    }

    @Override
    public void m_6211_() {
        inventory.setStackInSlot(0, ItemStack.f_41583_);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every face reaches the same slot.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return itemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemHandler.invalidate();
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, CoolerBlockEntity self) {
        // Burn a new coolant item once the old one runs out. Bucketed coolant leaves an
        // empty bucket behind; anything else is used up one item at a time.
        if (self.coolantTicks <= 0 && !self.m_7983_()) {
            ItemStack item = self.m_8020_(0);
            int value = CoolerBlock.coolantValue(item);
            // An item rated 0 stays in the slot and nothing burns.
            if (value > 0) {
                if (item.m_150930_(Items.f_42447_) || item.m_150930_(Items.f_151055_)) {
                    self.inventory.setStackInSlot(0, new ItemStack(Items.f_42446_));
                } else {
                    item.m_41774_(1);
                }
                // Refill comes before the countdown, so an item worth 200 leaves 199 after this
                // call.
                self.addCoolant(value);
            }
        }

        if (self.coolantTicks > 0) {
            self.coolantTicks--;
            self.m_6596_();
        }

        boolean lit = self.coolantTicks > 0;
        // The block state is only rewritten when LIT differs, not on every call.
        if (state.m_61143_(CoolerBlock.LIT) != lit) {
            level.m_7731_(pos, state.m_61124_(CoolerBlock.LIT, lit), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("CoolantTicks", coolantTicks);
        tag.m_128365_("Inventory", inventory.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        coolantTicks = tag.m_128451_("CoolantTicks");
        // Tag type 10 is a compound; without one the slot is left as it is.
        if (tag.m_128425_("Inventory", 10)) {
            inventory.deserializeNBT(tag.m_128469_("Inventory"));
        }
    }
}
