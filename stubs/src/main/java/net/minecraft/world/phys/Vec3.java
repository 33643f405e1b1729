// Stand-in for Minecraft's net.minecraft.world.phys.Vec3: only what the dorbeno mod calls.
package net.minecraft.world.phys;

/** An immutable 3D vector; x/y/z and f_82479_/f_82480_/f_82481_ hold the same values. */
public class Vec3 {
    public final double x, y, z;
    /**
     * Minecraft's Vec3 has a single set of coordinate fields under one naming; this stub has both
     * the mapped and the SRG names, holding equal values.
     */
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        f_82479_ = x; f_82480_ = y; f_82481_ = z;
    }

    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(double dx, double dy, double dz) { return m_82520_(dx, dy, dz); }
    public double m_82557_(Vec3 v) { double dx = v.x - x, dy = v.y - y, dz = v.z - z; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Vec3 v) { return m_82557_(v); }
    public double m_82554_(Vec3 v) { return Math.sqrt(m_82557_(v)); }
    public double m_82553_() { return Math.sqrt(x * x + y * y + z * z); }
    public double length() { return m_82553_(); }

    @Override public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
