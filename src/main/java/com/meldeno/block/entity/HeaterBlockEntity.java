/*
 * Runs a single-slot heater that burns fuel into a fuelTicks counter, or stays lit while powered
 * by redstone. Items enter the slot through an ItemStackHandler, offered as the item-handler
 * capability and also backing the Container methods, so both routes share one slot and one
 * fuelAccepts check. tickServer reads the redstone state once per call and uses it for three
 * steps: while powered, no fuel is burned and the counter is frozen; otherwise it burns a new item
 * at zero and counts down. LIT follows power or fuel. The ContainerData methods feed HeaterMenu,
 * and the counter and slot are saved under FuelTicks and Inventory.
 */
package com.meldeno.block.entity;

import com.meldeno.blocks.HeaterBlock;
import com.meldeno.menu.HeaterMenu;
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
 * Heater machine: burns fuel items from a single slot, or stays lit while
 * powered by redstone, and exposes its fuel state to the menu.
 */
public class HeaterBlockEntity extends BlockEntity implements MenuProvider, ContainerData, Container {

    /**
     * Index 1 reports this as the maximum, but the stored counter may grow to four times it,
     * 48000.
     */
    public static final int MAX_FUEL = 12_000;

    /**
     * Both overrides call m_6596_, so every change made through the handler reaches the same call
     * the tick makes when it counts down.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            // A rejected stack is returned whole, which tells the caller nothing was taken.
            if (!fuelAccepts(stack)) return stack;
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

    private int fuelTicks = 0;

    public HeaterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HEATER.get(), pos, state);
    }

    private boolean fuelAccepts(ItemStack stack) {
        // An empty stack passes, so clearing the slot through m_6836_ is not refused.
        return stack.m_41619_() || HeaterBlock.fuelValue(stack) > 0;
    }

    public void addFuel(int ticks) {
        // Clamped at 48000; for example 47000 plus 2000 gives 48000, not 49000.
        fuelTicks = Math.min(MAX_FUEL * 4, fuelTicks + ticks);
        m_6596_();
    }

    public int getFuelTicks() {
        return fuelTicks;
    }

    @Override
    public int m_6413_(int index) {
        return switch (index) {
            case 0 -> fuelTicks;
            case 1 -> MAX_FUEL;
            // Reads SHOW_BOUNDARY from the block state here, or 0 when not in a level. Index 2
            // reaches the default branch below.
            case 3 -> (f_58857_ != null && f_58857_.m_8055_(f_58858_).m_61143_(HeaterBlock.SHOW_BOUNDARY)) ? 1 : 0;
            // Any other index reports whether the heater is redstone-powered.
            default -> f_58857_ != null && f_58857_.m_276867_(f_58858_) ? 1 : 0;
        };
    }

    @Override
    public void m_8050_(int index, int value) {
        // Only index 0 is writable, clamped to 0..48000: -5 becomes 0 and 60000 becomes 48000. The
        // other indices are derived and ignored.
        if (index == 0) fuelTicks = Math.max(0, Math.min(MAX_FUEL * 4, value));
    }

    @Override
    public int m_6499_() {
        // Four values, indices 0 to 3; index 2 is the powered flag from the default branch.
        return 4;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.meldeno.heater");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // This object is passed twice, once as the slot container and once as the data source.
        return new HeaterMenu(id, playerInventory, this, this, ContainerLevelAccess.m_39289_(f_58857_, f_58858_));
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
        // Other slots and non-fuel stacks are ignored, and the slot keeps its old contents.
        if (slot == 0 && fuelAccepts(stack)) {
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

    public static void tickServer(Level level, BlockPos pos, BlockState state, HeaterBlockEntity self) {
        // Read once, so refill, countdown and LIT all act on the same power state within one call.
        boolean redstone = level.m_276867_(pos);

        // Redstone power keeps the heater lit without burning or consuming fuel.
        // A lava bucket leaves an empty bucket behind.
        if (!redstone && self.fuelTicks <= 0 && !self.m_7983_()) {
            ItemStack item = self.m_8020_(0);
            int value = HeaterBlock.fuelValue(item);
            // An item rated 0 stays in the slot and nothing burns.
            if (value > 0) {
                if (item.m_150930_(Items.f_42448_)) {
                    self.inventory.setStackInSlot(0, new ItemStack(Items.f_42446_));
                } else {
                    item.m_41774_(1);
                }
                // Refill comes before the countdown, so an item worth 1600 leaves 1599 after this
                // call when unpowered.
                self.addFuel(value);
            }
        }

        // While powered the counter is frozen: 500 stays 500 until power is gone, then counts down
        // again.
        if (!redstone && self.fuelTicks > 0) {
            self.fuelTicks--;
            self.m_6596_();
        }

        // Lit when powered even with the counter at zero.
        boolean lit = redstone || self.fuelTicks > 0;
        // The block state is only rewritten when LIT differs, not on every call.
        if (state.m_61143_(HeaterBlock.LIT) != lit) {
            level.m_7731_(pos, state.m_61124_(HeaterBlock.LIT, lit), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("FuelTicks", fuelTicks);
        tag.m_128365_("Inventory", inventory.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        fuelTicks = tag.m_128451_("FuelTicks");
        // Tag type 10 is a compound; without one the slot is left as it is.
        if (tag.m_128425_("Inventory", 10)) {
            inventory.deserializeNBT(tag.m_128469_("Inventory"));
        }
    }
}
