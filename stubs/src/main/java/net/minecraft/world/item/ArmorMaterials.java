// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterials, not the real enum.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

/** Vanilla armor materials with the stand-in's durability and protection per ArmorItem.Type ordinal. */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", new int[] {55, 80, 75, 65}, new int[] {1, 3, 2, 1}),
    IRON("iron", new int[] {165, 240, 225, 195}, new int[] {2, 6, 5, 2}),
    DIAMOND("diamond", new int[] {363, 528, 495, 429}, new int[] {3, 8, 6, 3}),
    NETHERITE("netherite", new int[] {407, 592, 555, 481}, new int[] {3, 8, 6, 3});

    private final String name;
    private final int[] durability;
    private final int[] protection;

    ArmorMaterials(String name, int[] durability, int[] protection) {
        this.name = name;
        this.durability = durability;
        this.protection = protection;
    }

    @Override public int m_266425_(ArmorItem.Type type) { return durability[type.ordinal()]; }
    @Override public int m_7366_(ArmorItem.Type type) { return protection[type.ordinal()]; }
    /**
     * All materials give 10 here, while Minecraft's enchantability differs by material.
     */
    @Override public int m_6646_() { return 10; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11678_; }
    /**
     * This is empty here, so nothing repairs this armor, unlike Minecraft.
     */
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(); }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return 0.0F; }
    @Override public float m_6649_() { return 0.0F; }
}
