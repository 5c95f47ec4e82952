// Stand-in for Minecraft's net.minecraft.core.BlockPos, not the real class.
package net.minecraft.core;

/** A block position. Equal by value; the mutable subclass must not be kept as a map key. */
public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }

    public int m_123342_() { return y; }

    public int m_123343_() { return z; }

    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }

    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }

    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos relative(Direction direction) {
        return m_7918_(direction.stepX, direction.stepY, direction.stepZ);
    }

    /** x in the top 26 bits, z in the next 26, y in the low 12. */
    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** Centre distance strictly below {@code distance}. */
    public boolean m_123314_(BlockPos other, double distance) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    public BlockPos m_7949_() { return this; }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    /** A position that can be moved in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos m_122154_(BlockPos pos, int dx, int dy, int dz) {
            return m_122178_(pos.x + dx, pos.y + dy, pos.z + dz);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122173_(Direction direction) {
            return m_122178_(x + direction.stepX, y + direction.stepY, z + direction.stepZ);
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
