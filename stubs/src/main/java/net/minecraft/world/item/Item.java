// Stand-in for Minecraft's net.minecraft.world.item.Item, not the real class.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of item. */
public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    private final FoodProperties food;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxDamage > 0 ? 1 : properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.food = properties.food;
    }

    /** Right-click with the item in hand; passes by default. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** The end of using (eating) the item: food feeds the player and is used up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (food != null && entity instanceof Player player) {
            player.m_36324_().m_38707_(food.nutrition(), food.saturationModifier());
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return stack;
    }

    public int getMaxStackSize() { return maxStackSize; }

    public int getMaxDamage() { return maxDamage; }

    @Override
    public Item m_5456_() { return this; }

    @Override
    public String toString() {
        Object id = ForgeRegistries.ITEMS.getKey(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }

    /** The settings an item is built with. */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties food;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }

        public Properties m_41489_(FoodProperties food) { this.food = food; return this; }

        public Properties durability(int damage) { maxDamage = damage; return this; }
    }
}
