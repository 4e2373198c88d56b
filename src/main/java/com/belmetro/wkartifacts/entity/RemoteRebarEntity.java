/*
 * RemoteRebarEntity is an arrow-style projectile that cannot be picked up and carries no item.
 * Each m_8119_ call runs the parent, sets m_20242_, and turns the rotation toward the motion just
 * as RebarEntity does. On a ServerLevel it also leaves one white dust particle. Any block hit
 * removes it after the parent's handling. A living entity that it hits takes 8.0 damage and the
 * projectile is removed; hits on other entities do nothing.
 */
package com.belmetro.wkartifacts.entity;

import com.belmetro.wkartifacts.WKArtifacts;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class RemoteRebarEntity extends AbstractArrow {

    public RemoteRebarEntity(EntityType<? extends RemoteRebarEntity> type, Level level) {
        super(type, level);
        this.m_36781_(4.0);
    }

    public RemoteRebarEntity(Level level, LivingEntity owner) {
        super(WKArtifacts.REMOTE_REBAR_ENTITY.get(), owner, level);
        // Pickup is DISALLOWED, which fits m_7941_ returning the constant ItemStack.f_41583_
        // rather than a real item.
        this.f_36705_ = Pickup.DISALLOWED;
        this.m_36781_(4.0);
    }

    @Override
    @NotNull
    protected ItemStack m_7941_() { return ItemStack.f_41583_; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_20242_(true);
        Vec3 motion = this.m_20184_();
        if (motion.m_82556_() > 0.001) {
            double horizontalDist = motion.m_165924_();
            this.m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180D / Math.PI)));
            this.m_146926_((float) (Mth.m_14136_(motion.f_82480_, horizontalDist) * (180D / Math.PI)));
        }
        // Particles are only sent from a ServerLevel: one per call, spread 0.05 on each axis,
        // speed 0.01.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            DustParticleOptions whiteTrail = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 1.0f);
            serverLevel.m_8767_(whiteTrail, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.05, 0.05, 0.05, 0.01);
        }
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult result) { super.m_8060_(result); this.m_146870_(); }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        // Damage and removal only happen when the level's f_46443_ is false. Non-living targets
        // are ignored and super.m_5790_ is never called.
        if (this.m_9236_().f_46443_) return;
        if (result.m_82443_() instanceof LivingEntity victim) {
            victim.m_6469_(this.m_269291_().m_269418_(this, this.m_19749_()), 8.0f);
            this.m_146870_();
        }
    }

    @NotNull
    @Override
    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
