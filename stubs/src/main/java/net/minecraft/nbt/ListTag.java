// Stand-in for Minecraft's net.minecraft.nbt.ListTag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/** A list of tags that all have the same type (the first element's). */
public class ListTag extends AbstractList<Tag> implements Tag {

    private final List<Tag> elements = new ArrayList<>();

    /** The element at {@code index} when it is a compound, else an empty compound. */
    public CompoundTag m_128728_(int index) {
        return elements.get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** Type id of the elements; 0 while the list is empty. */
    byte elementType() {
        return elements.isEmpty() ? 0 : elements.get(0).getId();
    }

    @Override
    public Tag get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag, elements.size() == 1);
        return elements.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag, elements.isEmpty());
        elements.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return elements.remove(index);
    }

    private void checkType(Tag tag, boolean anyType) {
        Objects.requireNonNull(tag);
        if (!anyType && tag.getId() != elementType()) {
            throw new IllegalArgumentException("Tag of type " + tag.getId()
                    + " added to a list of type " + elementType());
        }
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : elements) {
            copy.add(tag.copy());
        }
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(elements.size());
        for (Tag tag : elements) {
            tag.write(out);
        }
    }

    @Override
    public String toString() {
        return elements.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
