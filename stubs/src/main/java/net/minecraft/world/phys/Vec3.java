// Stand-in for Minecraft's net.minecraft.world.phys.Vec3: only what the dorbeno mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

/** An immutable 3D vector; x/y/z and f_82479_/f_82480_/f_82481_ hold the same values. */
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0), f_82478_ = ZERO;
    public final double x, y, z;
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        f_82479_ = x; f_82480_ = y; f_82481_ = z;
    }

    /** atCenterOf: the centre of a block position. */
    public static Vec3 m_82512_(Vec3i p) { return new Vec3(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5); }
    public static Vec3 atCenterOf(Vec3i p) { return m_82512_(p); }

    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }
    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(double dx, double dy, double dz) { return m_82520_(dx, dy, dz); }
    public Vec3 m_82549_(Vec3 v) { return add(v.x, v.y, v.z); }
    public Vec3 add(Vec3 v) { return m_82549_(v); }
    public Vec3 m_82546_(Vec3 v) { return add(-v.x, -v.y, -v.z); }
    public Vec3 subtract(Vec3 v) { return m_82546_(v); }
    public Vec3 m_82490_(double f) { return new Vec3(x * f, y * f, z * f); }
    public Vec3 scale(double f) { return m_82490_(f); }
    public double m_82557_(Vec3 v) { double dx = v.x - x, dy = v.y - y, dz = v.z - z; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Vec3 v) { return m_82557_(v); }
    public double m_82554_(Vec3 v) { return Math.sqrt(m_82557_(v)); }
    public double distanceTo(Vec3 v) { return m_82554_(v); }
    public double m_82553_() { return Math.sqrt(x * x + y * y + z * z); }
    public double length() { return m_82553_(); }
    public Vec3 m_82541_() { double l = length(); return l < 1.0E-4 ? ZERO : new Vec3(x / l, y / l, z / l); }
    public Vec3 normalize() { return m_82541_(); }

    @Override public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
