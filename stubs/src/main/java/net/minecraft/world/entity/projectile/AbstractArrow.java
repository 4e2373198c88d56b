// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow: flight, hits, pickup.
package net.minecraft.world.entity.projectile;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    protected boolean f_36703_; // inGround
    protected int f_36704_; // inGroundTime
    public Pickup f_36705_ = Pickup.DISALLOWED; // pickup
    double baseDamage = 2;
    final SoundEvent hitSound = m_7239_();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        this(type, level);
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        m_5602_(owner);
        if (owner instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    protected void m_8097_() {}
    public void m_36781_(double d) { baseDamage = d; }
    protected abstract ItemStack m_7941_();
    protected SoundEvent m_7239_() { return SoundEvents.f_11685_; }
    protected float m_6882_() { return 0.6F; }

    public void m_8119_() {
        super.m_8119_();
        Level level = m_9236_();
        // An arrow in the ground only counts inGroundTime up here; Minecraft removes it after 1200
        // ticks and lets it fall when its block goes.
        if (f_36703_ && !f_19794_) { f_36704_++; return; }
        f_36704_ = 0;
        Vec3 v = m_20184_(), from = m_20182_();
        HitResult hit = level.m_45547_(new ClipContext(from, from.m_82549_(v), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        EntityHitResult e = ProjectileUtil.m_37304_(level, this, from, hit.m_82450_(), m_20191_().m_82369_(v).m_82400_(1), this::m_5603_);
        if (e != null) hit = e;
        if (hit.m_6662_() != HitResult.Type.MISS && !f_19794_) { m_6532_(hit); f_19812_ = true; }
        v = m_20184_();
        m_20256_(v.m_82490_(m_20069_() ? m_6882_() : 0.99F).m_82520_(0, m_20068_() || f_19794_ ? 0 : -0.05, 0));
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
    }

    protected void m_5790_(EntityHitResult hit) {
        hit.m_82443_().m_6469_(m_269291_().m_269418_(this, m_19749_()), (float) Math.ceil(m_20184_().m_82553_() * baseDamage));
        // The arrow is removed even when the hurt call fails; in Minecraft a rejected hit makes it
        // bounce back.
        m_146870_();
    }

    protected void m_8060_(BlockHitResult hit) {
        Vec3 d = hit.m_82450_().m_82546_(m_20182_()), back = d.m_82541_().m_82490_(0.05);
        m_20256_(d);
        m_6034_(m_20185_() - back.f_82479_, m_20186_() - back.f_82480_, m_20189_() - back.f_82481_);
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), hitSound, SoundSource.NEUTRAL, 1, 1.2F / (m_9236_().f_46441_.m_188501_() * 0.2F + 0.9F));
        f_36703_ = true;
    }

    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || !(f_36703_ || f_19794_)) return;
        if (f_36705_ == Pickup.ALLOWED ? player.m_150109_().m_36054_(m_7941_()) : f_36705_ == Pickup.CREATIVE_ONLY && player.m_150110_().f_35937_) m_146870_();
    }
}
