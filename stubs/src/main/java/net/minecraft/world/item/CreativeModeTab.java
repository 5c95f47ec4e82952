// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab, not the real class.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A creative inventory tab: an icon, a title and the items it shows. */
public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Supplier<ItemStack> icon, Component title, DisplayItemsGenerator generator) {
        this.icon = icon;
        this.title = title;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public ItemStack getIconItem() { return icon.get(); }

    public Component getDisplayName() { return title; }

    /** Runs the generator: the items in the order it adds them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    /** Fills a tab. */
    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /** What the tab is being filled for. */
    public static class ItemDisplayParameters {
    }

    /** Receives the tab's items. */
    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }

    /** Builds a tab. */
    public static class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private Component title = Component.m_237119_();
        private DisplayItemsGenerator generator = (parameters, output) -> { };

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        public Builder m_257941_(Component title) { this.title = title; return this; }

        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(icon, title, generator); }
    }
}
