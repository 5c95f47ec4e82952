// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState, not the real class.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/** A block with values for its properties. Equal by value. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }

    public boolean m_60795_() { return block.properties().air; }

    public boolean m_278721_() { return block.properties().liquid; }

    /** Air, liquids, replaceable and passable blocks are not solid. */
    public boolean m_280296_() {
        BlockBehaviour.Properties p = block.properties();
        return !p.air && !p.liquid && !p.replaceable && p.hasCollision;
    }

    public boolean canBeReplaced() { return block.properties().replaceable; }

    public boolean m_280555_() { return m_280296_(); }

    public boolean m_60713_(Block other) { return block == other; }

    public boolean m_204336_(TagKey<Block> tag) { return ForgeRegistries.BLOCKS.isInTag(tag, block); }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        T value = (T) values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    /** The next possible value, wrapping to the first. */
    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
        List<T> possible = property.getPossibleValues();
        return m_61124_(property, possible.get((possible.indexOf(m_61143_(property)) + 1) % possible.size()));
    }

    @Override
    public boolean equals(Object o) {
        // States are compared by value, and each change builds a new state, unlike Minecraft,
        // which keeps one instance per combination of values so that equal states are the same
        // object.
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() { return 31 * block.hashCode() + values.hashCode(); }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
