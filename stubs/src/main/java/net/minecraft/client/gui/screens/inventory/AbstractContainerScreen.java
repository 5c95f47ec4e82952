// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen, not the real class.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** A screen showing a menu: its background, its slots' items and its labels. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    /**
     * The four label offsets start at 0 here, where the game sets the title's to 8, 6 and the
     * inventory's to 8 and the image height minus 94.
     */
    protected int f_97728_;
    protected int f_97729_;
    protected int f_97730_;
    protected int f_97731_;
    protected final T f_97732_;
    private final Component playerInventoryTitle;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.playerInventoryTitle = Component.m_237115_("container.inventory");
    }

    public T getMenu() { return f_97732_; }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = (f_96543_ - f_97726_) / 2;
        int top = (f_96544_ - f_97727_) / 2;
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // No slot highlight, carried item or tooltip is drawn, unlike the game.
        for (Slot slot : f_97732_.f_38839_) {
            graphics.m_280480_(slot.m_7993_(), left + slot.x, top + slot.y);
            graphics.m_280370_(f_96547_, slot.m_7993_(), left + slot.x, top + slot.y);
        }
        graphics.m_280614_(f_96547_, f_96539_, left + f_97728_, top + f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, playerInventoryTitle, left + f_97730_, top + f_97731_, 0x404040, false);
    }

    /** Closing the screen closes the menu on the server too. */
    @Override
    public void m_7861_() {
        if (f_96541_.f_91074_ != null) f_96541_.f_91074_.closeContainer();
    }

    @Override
    public boolean m_7043_() { return false; }
}
