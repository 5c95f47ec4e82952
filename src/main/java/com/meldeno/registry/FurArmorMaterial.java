/*
 * Supplies the per-piece numbers and repair ingredient for the four fur armor pieces. It does this
 * through one enum constant that ModItems passes to each ArmorItem, and the per-piece values come
 * from arrays indexed by armor type ordinal.
 */
package com.meldeno.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/** Fur armor material, repaired with fur. */
public enum FurArmorMaterial implements ArmorMaterial {
    INSTANCE;

    /**
     * Both arrays must stay in ArmorItem.Type ordinal order. For example, a chestplate (ordinal 1)
     * reads 120 here and 3 from PROTECTION.
     */
    private static final int[] DURABILITY = {55, 120, 60, 50}; // helmet, chestplate, leggings, boots
    private static final int[] PROTECTION = {1, 3, 2, 1};

    @Override public int m_266425_(ArmorItem.Type type) { return DURABILITY[type.ordinal()]; }
    @Override public int m_7366_(ArmorItem.Type type) { return PROTECTION[type.ordinal()]; }
    @Override public int m_6646_() { return 12; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11678_; }
    /**
     * FUR is resolved at call time, so this works even though ModItems registers FUR after the
     * armor pieces.
     */
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.FUR.get()); }
    @Override public String m_6082_() { return "meldeno:fur"; }
    @Override public float m_6651_() { return 0.0F; }
    @Override public float m_6649_() { return 0.0F; }
}
