// Stand-in for net.minecraft.world.phys.AABB: box.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_; // minX, minY, minZ, maxX, maxY, maxZ

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
    }

    public AABB m_82377_(double x, double y, double z) { return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }
    public AABB m_82369_(Vec3 v) { // expandTowards
        double x = v.f_82479_, y = v.f_82480_, z = v.f_82481_;
        return new AABB(f_82288_ + Math.min(x, 0), f_82289_ + Math.min(y, 0), f_82290_ + Math.min(z, 0),
                f_82291_ + Math.max(x, 0), f_82292_ + Math.max(y, 0), f_82293_ + Math.max(z, 0));
    }
    public AABB m_82386_(double x, double y, double z) { return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
    public AABB m_82338_(BlockPos p) { return m_82386_(p.m_123341_(), p.m_123342_(), p.m_123343_()); }
    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }
    public Vec3 m_82399_() { return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2); }

    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) { // clip
        double[] t = {1};
        return Optional.ofNullable(face(from, to, t) == null ? null : from.m_82549_(to.m_82546_(from).m_82490_(t[0])));
    }

    private Direction face(Vec3 from, Vec3 to, double[] t) { // entry face before t[0], lowered
        double[] o = from.xyz(), d = to.m_82546_(from).xyz();
        double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_};
        Direction[] neg = {Direction.WEST, Direction.DOWN, Direction.NORTH};
        Direction face = null;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1e-7) continue;
            double s = ((d[a] > 0 ? lo[a] : hi[a]) - o[a]) / d[a];
            int b = (a + 1) % 3, c = (a + 2) % 3;
            double pb = o[b] + s * d[b], pc = o[c] + s * d[c];
            // s may be a hair below zero, so a segment starting on a face hits at its start;
            // Minecraft's clip needs s above zero.
            if (s > -1e-7 && s < t[0] && pb > lo[b] - 1e-7 && pb < hi[b] + 1e-7 && pc > lo[c] - 1e-7 && pc < hi[c] + 1e-7) {
                t[0] = s;
                face = d[a] > 0 ? neg[a] : neg[a].m_122424_();
            }
        }
        return face;
    }
}
