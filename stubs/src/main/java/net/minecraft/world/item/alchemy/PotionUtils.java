// Stand-in for Minecraft's net.minecraft.world.item.alchemy.PotionUtils, not the real class.
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Reads and writes the potion kind kept in a stack's "Potion" tag. */
public final class PotionUtils {
    private PotionUtils() {}

    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Potions.EMPTY : Potions.byName(tag.getString("Potion"));
    }

    public static ItemStack setPotion(ItemStack stack, Potion potion) {
        stack.m_41784_().putString("Potion", potion.getName());
        return stack;
    }
}
