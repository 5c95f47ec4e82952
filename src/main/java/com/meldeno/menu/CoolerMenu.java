/*
 * Holds the menu for the cooler block. Slot 0 is a single coolant slot, followed by 27
 * main-inventory slots and then 9 hotbar slots taken from the player's inventory. The short
 * constructor supplies a one-slot SimpleContainer and a four-entry SimpleContainerData, so both
 * constructors build the same slot and data layout. The getters read data entries 0, 1 and 3 for
 * display. Button id 0 flips the block's SHOW_BOUNDARY property through the level access. m_7648_
 * routes a stack between the coolant slot and the inventory ranges defined by the index constants.
 */
package com.meldeno.menu;

import com.meldeno.blocks.CoolerBlock;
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

public class CoolerMenu extends AbstractContainerMenu {

    public static final int COOLANT_SLOT = 0;

    private static final int INV_START   = 1;
    /**
     * INV_END and HOTBAR_END are exclusive bounds: main inventory is menu slots 1..27 and hotbar
     * is 28..36, matching the order in which layoutPlayerInventory adds them after the coolant
     * slot.
     */
    private static final int INV_END     = INV_START + 27;
    private static final int HOTBAR_START = INV_END;
    private static final int HOTBAR_END   = HOTBAR_START + 9;

    private final Container coolant;
    private final ContainerData data;
    private final ContainerLevelAccess access;

    public CoolerMenu(int id, Inventory playerInventory) {
        this(id, playerInventory, new SimpleContainer(1), new SimpleContainerData(4), ContainerLevelAccess.f_39287_);
    }

    public CoolerMenu(int id, Inventory playerInventory, Container coolant, ContainerData data, ContainerLevelAccess access) {
        super(ModMenuTypes.COOLER.get(), id);
        this.coolant = coolant;
        this.data    = data;
        this.access  = access;

        // Only stacks with a positive CoolerBlock.coolantValue pass m_5857_; m_7648_ reuses this
        // same check to decide whether a moved stack should go to the coolant slot.
        this.m_38897_(new Slot(coolant, COOLANT_SLOT, 56, 17) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return CoolerBlock.coolantValue(stack) > 0;
            }
        });

        this.layoutPlayerInventory(playerInventory, 8, 84);
        this.m_38884_(data);
    }

    public int getCoolantTicks()    { return data.m_6413_(0); }
    /**
     * Clamped to at least 1, so dividing current ticks by max never divides by zero; a stored 0
     * reads as 1.
     */
    public int getMaxCoolantTicks() { return Math.max(1, data.m_6413_(1)); }
    public boolean isBoundaryShown() { return data.m_6413_(3) != 0; }

    // Button 0 toggles the boundary display on the cooler block
    @Override
    public boolean m_6366_(Player player, int id) {
        if (id == 0) {
            // The lambda gets the level and position from access and re-checks that the block
            // there is still the cooler before toggling, so a block that was replaced meanwhile is
            // left unchanged.
            access.m_39292_((level, pos) -> {
                BlockState state = level.m_8055_(pos);
                if (state.m_60713_(ModBlocks.COOLER.get())) {
                    level.m_7731_(pos, state.m_61122_(CoolerBlock.SHOW_BOUNDARY), 3);
                }
            });
            return true;
        }
        return super.m_6366_(player, id);
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, ModBlocks.COOLER.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return result;
        ItemStack stack = slot.m_7993_();
        result = stack.m_41777_();

        // From the coolant slot, the stack tries the whole player range 1..36 with a final
        // argument of true. Any other stack goes to the coolant slot if it passes that slot's
        // check; otherwise main inventory and hotbar move into each other. A failed move returns
        // f_41583_ before the slot is touched.
        if (index == COOLANT_SLOT) {
            if (!this.m_38903_(stack, INV_START, HOTBAR_END, true)) {
                return ItemStack.f_41583_;
            }
        } else if (this.m_38853_(COOLANT_SLOT).m_5857_(stack)) {
            if (!this.m_38903_(stack, COOLANT_SLOT, COOLANT_SLOT + 1, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= INV_START && index < INV_END) {
            if (!this.m_38903_(stack, HOTBAR_START, HOTBAR_END, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= HOTBAR_START && index < HOTBAR_END) {
            if (!this.m_38903_(stack, INV_START, INV_END, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // An unchanged count means nothing moved, so f_41583_ is returned; for example, a stack of
        // 16 that is still 16 ends here and skips m_142406_.
        if (stack.m_41613_() == result.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        return result;
    }

    private void layoutPlayerInventory(Inventory inv, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory index col + row * 9 + 9 skips indices 0..8, which the hotbar loop
                // uses; row 1, col 2 maps to index 20, drawn at x+36, y+18.
                this.m_38897_(new Slot(inv, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits at y+58, 4 px below the third row, which ends at y+54.
            this.m_38897_(new Slot(inv, col, x + col * 18, y + 58));
        }
    }
}
