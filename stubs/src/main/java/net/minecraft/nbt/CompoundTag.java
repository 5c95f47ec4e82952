// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Named tags. Getters answer 0, "", false, an empty compound or an empty list when the key is
 * missing or holds another type; number getters read any number tag.
 */
public class CompoundTag implements Tag {

    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");

    /**
     * Insertion order is kept here, so write and toString list entries in the order they were put,
     * while Minecraft's compound uses a hash map with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** putInt */
    public void m_128405_(String key, int value) {
        m_128365_(key, new NumericTag(3, value));
    }

    /** putLong */
    public void m_128356_(String key, long value) {
        m_128365_(key, new NumericTag(4, value));
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        m_128365_(key, new NumericTag(5, value));
    }

    /** put */
    public void m_128365_(String key, Tag value) {
        // Nothing is returned here, while Minecraft's put returns the tag the key held before.
        tags.put(Objects.requireNonNull(key), Objects.requireNonNull(value));
    }

    public void putString(String key, String value) {
        m_128365_(key, new StringTag(value));
    }

    public void putBoolean(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public void putByte(String key, byte value) {
        m_128365_(key, new NumericTag(1, value));
    }

    /** getInt */
    public int m_128451_(String key) {
        return tags.get(key) instanceof NumericTag number ? number.getAsInt() : 0;
    }

    /** getLong */
    public long m_128454_(String key) {
        return tags.get(key) instanceof NumericTag number ? number.getAsLong() : 0L;
    }

    /** getFloat */
    public float m_128457_(String key) {
        return tags.get(key) instanceof NumericTag number ? number.getAsFloat() : 0.0F;
    }

    public byte getByte(String key) {
        return (byte) m_128451_(key);
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag string ? string.getAsString() : "";
    }

    /** getCompound: the stored compound itself, or a new empty one. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** getList: the stored list when empty or of {@code elementType}, else a new empty one. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list
                && (list.isEmpty() || list.elementType() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    /** contains(key, type); type 99 accepts any number tag. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) {
            return false;
        }
        return type == 99 ? tag instanceof NumericTag : tag.getId() == type;
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    /**
     * This set is read-only here, while Minecraft returns the live key set, through which keys can
     * be removed.
     */
    public Set<String> getAllKeys() {
        return Collections.unmodifiableSet(tags.keySet());
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            if (text.length() > 1) {
                text.append(',');
            }
            String key = entry.getKey();
            text.append(PLAIN_KEY.matcher(key).matches() ? key : StringTag.quote(key));
            text.append(':').append(entry.getValue());
        }
        return text.append('}').toString();
    }
}
