// Stand-in for Minecraft's net.minecraft.world.item.PotionItem, not the real class.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A potion bottle; drinking it leaves a glass bottle. */
public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player player && player.m_150110_().f_35937_) return stack;
        stack.m_41774_(1);
        if (stack.m_41619_()) return new ItemStack(Items.f_42590_);
        if (entity instanceof Player player) player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
        return stack;
    }
}
