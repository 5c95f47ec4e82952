// Stand-in for Minecraft's net.minecraft.nbt.Tag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * One NBT value. Type ids: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list,
 * 10 compound (0 ends a compound in the binary form).
 */
public interface Tag {

    byte getId();

    /** A copy that shares nothing mutable with this tag. */
    Tag copy();

    /** Writes the payload only (no type byte, no name). {@link NbtIo} reads it back. */
    void write(DataOutput out) throws IOException;
}
