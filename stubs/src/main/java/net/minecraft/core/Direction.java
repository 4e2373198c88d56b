// Stand-in for net.minecraft.core.Direction: block faces.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z),
    SOUTH(0, 0, 1, Axis.Z), WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

    private final Vec3i normal;
    private final Axis axis;

    Direction(int x, int y, int z, Axis axis) { normal = new Vec3i(x, y, z); this.axis = axis; }

    public Axis m_122434_() { return axis; }
    public Vec3i m_122436_() { return normal; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    public enum Axis {
        X, Y, Z;

        public boolean m_122479_() { return this != Y; }
    }
}
