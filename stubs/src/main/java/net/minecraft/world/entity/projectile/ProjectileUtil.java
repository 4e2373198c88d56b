// Stand-in for net.minecraft.world.entity.projectile.ProjectileUtil: entity ray hits.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
    // the entity whose box inflated by 0.3 the segment from-to enters first
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        Entity hit = null;
        double best = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(shooter, box, filter)) {
            Vec3 p = e.m_20191_().m_82400_(0.3).m_82371_(from, to).orElse(null);
            if (p != null && from.m_82557_(p) < best) { best = from.m_82557_(p); hit = e; }
        }
        return hit == null ? null : new EntityHitResult(hit);
    }
}
