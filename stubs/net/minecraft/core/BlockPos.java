// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.core;

public final class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** relative(Direction) */
    public BlockPos m_121945_(Direction direction) {
        return m_5484_(direction, 1);
    }

    /** relative(Direction, int) */
    public BlockPos m_5484_(Direction direction, int distance) {
        return new BlockPos(x + direction.m_122429_() * distance, y + direction.m_122430_() * distance,
                z + direction.m_122431_() * distance);
    }

    /** getX */
    public int m_123341_() {
        return x;
    }

    /** getY */
    public int m_123342_() {
        return y;
    }

    /** getZ */
    public int m_123343_() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }
}
