// Stand-in for Minecraft's net.minecraft.world.entity.player.Player, not the real class.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/** A player: inventory, hands, abilities, hunger and item cooldowns. */
public abstract class Player extends LivingEntity {
    private final String name;
    protected final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level, String name, Inventory inventory) {
        super(null, level);
        this.name = name;
        this.inventory = inventory != null ? inventory : new Inventory();
    }

    @Override
    public EntityType<?> m_6095_() { return EntityType.PLAYER; }

    public String getScoreboardName() { return name; }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public FoodData m_36324_() { return foodData; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    public Iterable<ItemStack> m_6168_() { return inventory.armor; }

    /**
     * Skipped on instabuild here; Minecraft's Player checks the invulnerable ability instead and
     * adds exhaustion only on the server.
     */
    public void m_36399_(float exhaustion) {
        if (!abilities.f_35937_) foodData.addExhaustion(exhaustion);
    }

    /** Opens a menu; only a server player can. */
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }

    /** Closes the open menu, if any. */
    public abstract void closeContainer();

    /** Finishes using (drinking or eating) the held item, as the end of holding right-click. */
    public void finishUsingItem(InteractionHand hand) {
        ItemStack used = m_21120_(hand);
        ItemStack before = used.m_41777_();
        ItemStack result = used.m_41720_().finishUsingItem(used, level, this);
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, before, result);
        MinecraftForge.EVENT_BUS.post(event);
        m_21008_(hand, event.getResultStack());
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }
}
