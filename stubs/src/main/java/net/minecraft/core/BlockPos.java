// Stand-in for net.minecraft.core.BlockPos: block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_122022_(long l) { // of(asLong)
        return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
    }
    public long m_121878_() { // asLong: 26 bits x, 26 bits z, 12 bits y
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }
    public BlockPos m_121945_(Direction d) { // relative
        Vec3i n = d.m_122436_();
        return new BlockPos(x + n.x, y + n.y, z + n.z);
    }
    public BlockPos m_7949_() { return this; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos m_122169_(double x, double y, double z) {
            this.x = (int) Math.floor(x); this.y = (int) Math.floor(y); this.z = (int) Math.floor(z);
            return this;
        }
        public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
