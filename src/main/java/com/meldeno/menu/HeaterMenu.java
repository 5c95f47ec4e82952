/*
 * Holds the menu for the heater block, using one fuel slot that accepts only stacks with a
 * positive HeaterBlock.fuelValue. Slot order is fuel at 0, main inventory at 1..27 and hotbar at
 * 28..36; the index constants and m_7648_ depend on that order. Four data entries are registered
 * with m_38884_. The getters read entries 0 to 3: remaining ticks, max ticks, a redstone flag and
 * a boundary flag. Button id 0 toggles the heater block's SHOW_BOUNDARY property through the level
 * access, and m_6875_ checks the player against the heater block through the same access.
 */
package com.meldeno.menu;

import com.meldeno.blocks.HeaterBlock;
import com.meldeno.registry.ModBlocks;
import com.meldeno.registry.ModMenuTypes;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Container logic for the heater block UI: one fuel slot plus the player inventory.
 */
public class HeaterMenu extends AbstractContainerMenu {

    public static final int FUEL_SLOT = 0;

    private static final int INV_START  = 1;
    private static final int INV_END    = INV_START + 27;
    private static final int HOTBAR_START = INV_END;
    /**
     * HOTBAR_START equals INV_END, so the two ranges meet with no gap; both ends are exclusive.
     */
    private static final int HOTBAR_END   = HOTBAR_START + 9;

    private final Container fuel;
    private final ContainerData data;
    private final ContainerLevelAccess access;

    /** Client-side constructor with a placeholder container and data. */
    public HeaterMenu(int id, Inventory playerInventory) {
        // The level access is ContainerLevelAccess.f_39287_, so the toggle and the m_6875_ check
        // here rely on whatever that value provides, not on a real heater position.
        this(id, playerInventory, new SimpleContainer(1), new SimpleContainerData(4), ContainerLevelAccess.f_39287_);
    }

    /** Server-side constructor. */
    public HeaterMenu(int id, Inventory playerInventory, Container fuel, ContainerData data, ContainerLevelAccess access) {
        super(ModMenuTypes.HEATER.get(), id);

        this.fuel   = fuel;
        this.data   = data;
        this.access = access;

        // Fuel slot — only accepts items that HeaterBlock.fuelValue() recognises
        this.m_38897_(new Slot(fuel, FUEL_SLOT, 56, 17) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return HeaterBlock.fuelValue(stack) > 0;
            }
        });

        // Player inventory rows (3 × 9) then hotbar
        layoutPlayerInventory(playerInventory, 8, 84);

        // Sync the four data fields to the GUI
        m_38884_(data);
    }

    // ── Data accessors (used by the GUI screen) ───────────────────────────────

    /** Ticks of fuel remaining. */
    public int getFuelTicks()      { return data.m_6413_(0); }
    /** Max ticks of the current fuel item, at least 1. */
    public int getMaxFuelTicks()   { return Math.max(1, data.m_6413_(1)); }
    /**
     * Both flags treat any nonzero value as true; for example, a value of 2 reads as powered.
     */
    public boolean isRedstonePowered() { return data.m_6413_(2) != 0; }
    public boolean isBoundaryShown()   { return data.m_6413_(3) != 0; }

    // ── Menu button — called when the boundary-toggle button is clicked ────────

    @Override
    public boolean m_6366_(Player player, int id) {
        if (id == 0) {
            access.m_39292_((level, pos) -> {
                BlockState state = level.m_8055_(pos);
                // The block type is checked before toggling, so a position that no longer holds a
                // heater is left unchanged.
                if (state.m_60713_(ModBlocks.HEATER.get())) {
                    level.m_7731_(pos,
                            state.m_61122_(HeaterBlock.SHOW_BOUNDARY),
                            3);
                }
            });
            // Returning true for id 0 holds even when the lambda made no change, for example when
            // the block was gone; any other id falls through to the superclass.
            return true;
        }
        return super.m_6366_(player, id);
    }

    // ── Standard overrides ────────────────────────────────────────────────────

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, ModBlocks.HEATER.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            result = stackInSlot.m_41777_();

            // The branch order matters: a fuel item shift-moved from the hotbar goes to the fuel
            // slot first and only falls to the inventory swap if it passes m_5857_ but the move
            // fails, which returns f_41583_ instead.
            if (index == FUEL_SLOT) {
                // Move from fuel slot → player inventory
                if (!this.m_38903_(stackInSlot, INV_START, HOTBAR_END, true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // Move from player inventory → fuel slot if it's fuel
                if (this.m_38853_(FUEL_SLOT).m_5857_(stackInSlot)) {
                    if (!this.m_38903_(stackInSlot, FUEL_SLOT, FUEL_SLOT + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (index >= INV_START && index < INV_END) {
                    // Move main inventory ↔ hotbar
                    if (!this.m_38903_(stackInSlot, HOTBAR_START, HOTBAR_END, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (index >= HOTBAR_START && index < HOTBAR_END) {
                    if (!this.m_38903_(stackInSlot, INV_START, INV_END, false)) {
                        return ItemStack.f_41583_;
                    }
                }
            }

            // The slot is updated after m_38903_ shrinks stackInSlot in place; an emptied stack is
            // replaced with f_41583_, and a partial stack just gets m_6654_.
            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // Comparing with the copy taken before the move detects no progress, e.g. 64 before
            // and 64 after, and returns f_41583_ so nothing is reported as moved.
            if (stackInSlot.m_41613_() == result.m_41613_()) return ItemStack.f_41583_;
            slot.m_142406_(player, stackInSlot);
        }
        // If the slot is null or m_6657_ is false, result is still f_41583_ from its initial
        // value.
        return result;
    }

    // ── Slot layout ───────────────────────────────────────────────────────────

    private void layoutPlayerInventory(Inventory inv, int x, int y) {
        // Main inventory (3 rows × 9 columns)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Menu slots 1..27 map to inventory indices 9..35 in order; row 2, col 8 gives
                // index 35 at x+144, y+36.
                this.m_38897_(new Slot(inv,
                        col + row * 9 + 9,
                        x + col * 18,
                        y + row * 18));
            }
        }
        // Hotbar
        for (int col = 0; col < 9; col++) {
            // Menu slots 28..36 map to inventory indices 0..8, which is the range m_7648_ treats
            // as the hotbar.
            this.m_38897_(new Slot(inv,
                    col,
                    x + col * 18,
                    y + 58));
        }
    }
}
