// Stand-in for net.minecraft.world.entity.projectile.Projectile: owner and shooting.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    Entity owner;
    boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) { this.owner = owner; }
    public Entity m_19749_() { return owner; }

    public void m_8119_() {
        if (!leftOwner) leftOwner = owner == null || !owner.m_20191_().m_82381_(m_20191_().m_82369_(m_20184_()).m_82400_(1));
        super.m_8119_();
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        RandomSource r = m_9236_().f_46441_;
        double s = 0.0172275 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(s * (r.m_188501_() - r.m_188501_()), s * (r.m_188501_() - r.m_188501_()),
                s * (r.m_188501_() - r.m_188501_())).m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * 180 / Math.PI));
        m_146926_((float) (Mth.m_14136_(v.f_82480_, v.m_165924_()) * 180 / Math.PI));
    }

    /**
     * The shooter is ignored, while Minecraft adds the shooter's own velocity to the shot, the
     * vertical part only when the shooter is airborne.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double k = Math.PI / 180;
        m_6686_(-Math.sin(yRot * k) * Math.cos(xRot * k), -Math.sin((xRot + roll) * k), Math.cos(yRot * k) * Math.cos(xRot * k), velocity, inaccuracy);
    }

    protected boolean m_5603_(Entity t) { return !t.m_5833_() && t.m_6084_() && t.m_6087_() && (t != owner || leftOwner); }

    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult e) m_5790_(e);
        else m_8060_((BlockHitResult) hit);
    }

    protected void m_5790_(EntityHitResult hit) {}
    protected void m_8060_(BlockHitResult hit) {}
}
