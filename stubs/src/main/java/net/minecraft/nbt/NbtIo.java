// Stand-in for Minecraft's net.minecraft.nbt.NbtIo, not the real class.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzipped binary NBT files: a root compound with an empty name. Each compound entry is a type
 * byte, a UTF name and the payload, and a compound ends with type 0; a list is its element type
 * byte, an int length and the payloads.
 */
public final class NbtIo {

    private NbtIo() {
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                new GZIPOutputStream(Files.newOutputStream(file))))) {
            out.writeByte(tag.getId());
            out.writeUTF("");
            tag.write(out);
        }
    }

    public static CompoundTag readCompressed(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(
                new GZIPInputStream(Files.newInputStream(file))))) {
            byte type = in.readByte();
            if (type != 10) {
                throw new IOException("Root tag of " + file + " is type " + type + ", not a compound");
            }
            in.readUTF();
            return (CompoundTag) readPayload(type, in);
        }
    }

    private static Tag readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1:
                return new NumericTag(1, in.readByte());
            case 3:
                return new NumericTag(3, in.readInt());
            case 4:
                return new NumericTag(4, in.readLong());
            case 5:
                return new NumericTag(5, in.readFloat());
            case 6:
                return new NumericTag(6, in.readDouble());
            case 8:
                return new StringTag(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int length = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < length; i++) {
                    list.add(readPayload(elementType, in));
                }
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (byte entryType = in.readByte(); entryType != 0; entryType = in.readByte()) {
                    String key = in.readUTF();
                    compound.m_128365_(key, readPayload(entryType, in));
                }
                return compound;
            }
            // Short, byte-array, int-array and long-array tags (types 2, 7, 11 and 12) are
            // rejected here, though Minecraft's reader accepts them.
            default:
                throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
