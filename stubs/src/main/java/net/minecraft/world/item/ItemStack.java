// Stand-in for Minecraft's net.minecraft.world.item.ItemStack, not the real class.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/** A count of one item, with an optional tag. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public boolean m_204117_(TagKey<Item> tagKey) { return ForgeRegistries.ITEMS.isInTag(tagKey, m_41720_()); }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41774_(int amount) { count -= amount; }

    public void grow(int amount) { count += amount; }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() { return copyWithCount(count); }

    public ItemStack copyWithCount(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /**
     * Unlike Minecraft, two empty stacks with different tags count as different here, and Forge's
     * capability check is missing.
     */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    /** Writes id, count and tag. */
    public CompoundTag save(CompoundTag out) {
        out.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        // Count is written as an int here, while Minecraft writes it as a byte.
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.get(new ResourceLocation(in.getString("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.contains("tag")) stack.tag = in.m_128469_("tag").copy();
        return stack;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
