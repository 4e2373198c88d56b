// Stand-in for net.minecraft.world.entity.Entity: position, motion, collision.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;

public abstract class Entity {
    static int nextId;
    final EntityType<?> type;
    final Level level;
    final int id = ++nextId;
    final UUID uuid = UUID.randomUUID();
    double x, y, z;
    float yRot, xRot;
    Vec3 motion = Vec3.f_82478_;
    AABB bb;
    boolean removed, onGround, noGravity, shift;
    int fireTicks;
    CompoundTag persistentData;
    public float f_19789_; // fallDistance
    public boolean f_19794_; // noPhysics
    public int f_19797_, f_19802_; // tickCount, invulnerableTime
    protected final SynchedEntityData f_19804_; // entityData
    public boolean f_19812_, f_19862_, f_19864_; // hasImpulse, horizontalCollision, hurtMarked

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_6034_(0, 0, 0);
        f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected abstract void m_8097_();
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}

    /**
     * Only advances tickCount, clears fall distance and fire in water, and counts fire down, where
     * Minecraft's tick does much more.
     */
    public void m_8119_() {
        f_19797_++;
        if (m_20069_()) f_19789_ = fireTicks = 0;
        if (fireTicks > 0) fireTicks--;
    }

    public void move(Vec3 d) {
        if (f_19794_) { m_6034_(x + d.f_82479_, y + d.f_82480_, z + d.f_82481_); return; }
        List<AABB> boxes = level.collisions(bb.m_82369_(d));
        // Always clips y, then x, then z, with no stepping up; Minecraft orders x and z by size
        // and can step up.
        double dy = clip(boxes, bb, 1, d.f_82480_), dx = clip(boxes, bb.m_82386_(0, dy, 0), 0, d.f_82479_),
                dz = clip(boxes, bb.m_82386_(dx, dy, 0), 2, d.f_82481_);
        m_6034_(x + dx, y + dy, z + dz);
        boolean hitY = dy != d.f_82480_;
        f_19862_ = dx != d.f_82479_ || dz != d.f_82481_;
        onGround = hitY && d.f_82480_ < 0;
        motion = new Vec3(dx != d.f_82479_ ? 0 : motion.f_82479_, hitY ? 0 : motion.f_82480_, dz != d.f_82481_ ? 0 : motion.f_82481_);
        if (!onGround) f_19789_ -= Math.min(dy, 0);
        else if (f_19789_ > 0) { m_142535_(f_19789_, 1, m_269291_().m_268989_()); f_19789_ = 0; }
    }

    private static double clip(List<AABB> boxes, AABB bb, int axis, double d) {
        double[] e = corners(bb);
        int a = (axis + 1) % 3, b = (axis + 2) % 3;
        for (AABB box : boxes) {
            double[] o = corners(box);
            if (o[a + 3] <= e[a] || o[a] >= e[a + 3] || o[b + 3] <= e[b] || o[b] >= e[b + 3]) continue;
            if (d > 0 && o[axis] >= e[axis + 3] - 1e-7) d = Math.min(d, o[axis] - e[axis + 3]);
            if (d < 0 && o[axis + 3] <= e[axis] + 1e-7) d = Math.max(d, o[axis + 3] - e[axis]);
        }
        return d;
    }

    private static double[] corners(AABB b) { return new double[]{b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_}; }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    public final double m_20185_() { return x; }
    public final double m_20186_() { return y; }
    public final double m_20189_() { return z; }
    public final double m_20188_() { return y + m_20192_(); }
    public float m_20192_() { return type.height() * 0.85F; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public final Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { yRot = v; }
    public void m_146926_(float v) { xRot = v; }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public void m_20334_(double dx, double dy, double dz) { motion = new Vec3(dx, dy, dz); }
    public void m_5997_(double dx, double dy, double dz) { motion = motion.m_82520_(dx, dy, dz); f_19812_ = true; } // push

    public Vec3 m_20154_() {
        double p = xRot * Math.PI / 180, w = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public void m_6034_(double x, double y, double z) {
        float w = type.width() / 2;
        bb = new AABB((this.x = x) - w, this.y = y, (this.z = z) - w, x + w, y + type.height(), z + w);
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public final AABB m_20191_() { return bb; }
    public final float m_20205_() { return type.width(); }
    public final float m_20206_() { return type.height(); }
    public float m_20270_(Entity o) { return (float) m_20182_().m_82554_(o.m_20182_()); }

    public HitResult m_19907_(double distance, float partialTicks, boolean hitFluids) {
        Vec3 eye = m_146892_();
        // partialTicks and hitFluids are ignored here; Minecraft interpolates the eye and view
        // vector and can hit fluids.
        return level.m_45547_(new ClipContext(eye, eye.m_82549_(m_20154_().m_82490_(distance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public int m_19879_() { return id; }
    public final void m_146870_() { removed = true; }
    public EntityType<?> m_6095_() { return type; } // getType
    public final boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }
    /**
     * Looks only at whether the block at the feet is water, where Minecraft tracks fluid contact
     * from the last tick.
     */
    public boolean m_20069_() { return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_); }
    public boolean m_6069_() { return false; }
    public boolean m_20096_() { return onGround; }
    public boolean m_20159_() { return false; }
    public boolean m_6047_() { return shift; }
    public void m_20260_(boolean v) { shift = v; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6097_() { return true; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean v) { noGravity = v; }
    public boolean m_6060_() { return fireTicks > 0; }
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public void m_6123_(Player player) {}
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity e = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(e);
        return e;
    }

    public CompoundTag getPersistentData() { return persistentData == null ? persistentData = new CompoundTag() : persistentData; }
}
