// Stand-in for Minecraft's net.minecraft.nbt.NumericTag, not the real class (here one class serves every number type).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A byte (1), int (3), long (4), float (5) or double (6) tag; it reads as any number type (float to int truncates). */
public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override
    public byte getId() { return id; }

    @Override
    public NumericTag copy() { return this; }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    public int getAsInt() { return value.intValue(); }

    public long getAsLong() { return value.longValue(); }

    public float getAsFloat() { return value.floatValue(); }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag other && other.id == id && other.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() {
        return value + switch (id) {
            case 1 -> "b";
            case 4 -> "L";
            case 5 -> "f";
            case 6 -> "d";
            default -> "";
        };
    }
}
