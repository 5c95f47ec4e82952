// Stand-in for Minecraft's net.minecraft.nbt.StringTag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public final class StringTag implements Tag {

    private final String value;

    StringTag(String value) {
        this.value = Objects.requireNonNull(value);
    }

    public String getAsString() {
        return value;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public StringTag copy() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag other && other.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return quote(value);
    }

    /** The text in double quotes, with backslash and quote escaped. */
    static String quote(String text) {
        // This always uses double quotes, while Minecraft switches to single quotes when a double
        // quote comes first in the text.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
