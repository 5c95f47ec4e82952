// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem, not the real class.
package net.minecraft.world.item;

/** An armor piece: its durability and protection come from its material by type. */
public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.durability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial m_40401_() { return material; }

    public Type getType() { return type; }

    public int getDefense() { return material.m_7366_(type); }

    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        return material.m_6230_().test(repair);
    }

    /** The armor slots, in order. */
    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS
    }
}
