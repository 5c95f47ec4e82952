// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf, not the real class.
package net.minecraft.network;

import java.util.Arrays;

/**
 * A growable byte array with a read index (no Netty). VarInt / VarLong: 7 bits per byte, low
 * bits first, the high bit set when more bytes follow.
 */
public class FriendlyByteBuf {

    private byte[] bytes = new byte[16];
    private int writeIndex;
    private int readIndex;

    public FriendlyByteBuf() {
    }

    /** writeVarInt */
    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt longer than 5 bytes");
    }

    /** writeVarLong */
    public void m_130103_(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
    }

    /** readVarLong */
    public long m_130258_() {
        long value = 0;
        for (int shift = 0; shift < 70; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarLong longer than 10 bytes");
    }

    private void writeByte(int b) {
        if (writeIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writeIndex++] = (byte) b;
    }

    private byte readByte() {
        if (readIndex >= writeIndex) {
            throw new IndexOutOfBoundsException("No readable bytes left (read index " + readIndex + ")");
        }
        return bytes[readIndex++];
    }
}
