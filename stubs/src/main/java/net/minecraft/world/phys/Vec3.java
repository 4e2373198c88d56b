// Stand-in for net.minecraft.world.phys.Vec3: vector.
package net.minecraft.world.phys;

import java.util.Arrays;
import net.minecraft.core.Vec3i;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_, f_82480_, f_82481_; // x, y, z

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

    public static Vec3 m_82528_(Vec3i v) { return new Vec3(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
    public static Vec3 m_82512_(Vec3i v) { return m_82528_(v).m_82520_(0.5, 0.5, 0.5); }

    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    public Vec3 m_82549_(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public Vec3 m_82546_(Vec3 v) { return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_); }
    public Vec3 m_82490_(double f) { return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f); }
    public Vec3 m_82541_() { double l = m_82553_(); return l < 1e-4 ? f_82478_ : m_82490_(1 / l); }
    public Vec3 m_82537_(Vec3 v) {
        return new Vec3(f_82480_ * v.f_82481_ - f_82481_ * v.f_82480_, f_82481_ * v.f_82479_ - f_82479_ * v.f_82481_, f_82479_ * v.f_82480_ - f_82480_ * v.f_82479_);
    }
    public double m_82526_(Vec3 v) { return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_; }
    public double m_82556_() { return m_82526_(this); }
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    public double m_165924_() { return Math.sqrt(f_82479_ * f_82479_ + f_82481_ * f_82481_); }
    public double m_82557_(Vec3 v) { return m_82546_(v).m_82556_(); }
    public double m_82554_(Vec3 v) { return m_82546_(v).m_82553_(); }

    double[] xyz() { return new double[]{f_82479_, f_82480_, f_82481_}; }
    public boolean equals(Object o) { return o instanceof Vec3 v && Arrays.equals(v.xyz(), xyz()); }
    public int hashCode() { return Arrays.hashCode(xyz()); }
}
