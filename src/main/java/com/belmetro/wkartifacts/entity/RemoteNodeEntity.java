/*
 * RemoteNodeEntity is a node that lasts MAX_LIFETIME (600) ticks, counted in the synced AGE value.
 * On the client it draws a ring of dust that fades from white to red. On the server it launches
 * one nearby living entity per tick. Each m_8119_ call adds one to AGE. On the client it also
 * starts the looping sound once and spawns particles. When AGE reaches 600 the server removes the
 * node; before that, checkEntityInteraction runs. Boosting a player uses up the node, while
 * boosting any other entity ages it by 150 ticks. The owner's UUID is only kept in the save data.
 */
package com.belmetro.wkartifacts.entity;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.client.ClientSoundHandler;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class RemoteNodeEntity extends Entity {
    /**
     * AGE is synced so the client's colour fade follows the age the server counts.
     */
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.m_135353_(RemoteNodeEntity.class, EntityDataSerializers.f_135028_);

    public static final int MAX_LIFETIME = 600;    // How long the ability lasts, in ticks
    /**
     * BOOST_POWER is the speed given to targets moving at 0.5 or less. MAX_SPEED_CAP limits every
     * boost.
     */
    public static final double BOOST_POWER = 1.5;
    public static final double MAX_SPEED_CAP = 6.0;

    private UUID ownerUUID;
    /**
     * soundStarted is not saved, so each new instance on the client starts the loop once.
     */
    private boolean soundStarted = false;

    public RemoteNodeEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // This is set in the base constructor, so the positioned constructor gets it as well.
        this.f_19794_ = true;
    }

    public RemoteNodeEntity(Level level, double x, double y, double z, Player owner) {
        this(WKArtifacts.REMOTE_NODE_ENTITY.get(), level);
        this.m_6034_(x, y, z);
        // With a null owner, ownerUUID stays null and m_7380_ writes no "Owner" entry.
        if (owner != null) this.ownerUUID = owner.m_20148_();
    }

    @Override
    protected void m_8097_() { this.f_19804_.m_135372_(AGE, 0); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // AGE is incremented on both sides of the game.
        int age = this.f_19804_.m_135370_(AGE) + 1;
        this.f_19804_.m_135381_(AGE, age);

        if (this.m_9236_().f_46443_) {
            if (!this.soundStarted) {
                ClientSoundHandler.playRemoteNodeLoop(this);
                this.soundStarted = true;
            }
            spawnBillboardedParticles(age);
        }

        // The age check comes before checkEntityInteraction, so a node that has expired boosts no
        // one. Only the server removes it.
        if (age >= MAX_LIFETIME) {
            if (!this.m_9236_().f_46443_) this.m_146870_();
            return;
        }

        checkEntityInteraction();
    }

    @OnlyIn(Dist.CLIENT)
    private void spawnBillboardedParticles(int age) {
        // lifeRatio runs from 0 to 1, and green and blue fall with it. At age 300 the colour is
        // (1, 0.5, 0.5).
        float lifeRatio = Math.min(1.0f, age / (float)MAX_LIFETIME);
        float red = 1.0f;
        float green = 1.0f - lifeRatio;
        float blue = 1.0f - lifeRatio;
        DustParticleOptions coloredDust = new DustParticleOptions(new Vector3f(red, green, blue), 1.2f);
        Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
        if (!camera.m_90593_()) return;
        Vec3 cameraPos = camera.m_90583_();
        Vec3 nodePos = this.m_20182_().m_82520_(0, 0.5, 0);
        Vec3 toCamera = cameraPos.m_82546_(nodePos);
        // A camera within 0.01 of the centre leaves no usable direction to normalise, so no
        // particles are drawn.
        if (toCamera.m_82556_() < 0.0001) return;
        toCamera = toCamera.m_82541_();
        Vec3 worldUp = new Vec3(0, 1, 0);
        // When toCamera is almost vertical, its cross product with the vertical axis degenerates,
        // so the x axis is used instead.
        if (Math.abs(toCamera.f_82480_) > 0.95) worldUp = new Vec3(1, 0, 0);
        // rightVec and upVec span the plane at right angles to the view, which keeps the ring
        // facing the camera.
        Vec3 rightVec = toCamera.m_82537_(worldUp).m_82541_();
        Vec3 upVec = rightVec.m_82537_(toCamera).m_82541_();
        int particleCount = 12;
        double radius = 0.8;
        // The loop places 12 points at 30° steps on a 0.8 radius. For example, i=3 gives an angle
        // of π/2, so the offset is upVec×0.8.
        for (int i = 0; i < particleCount; i++) {
            double angle = (Math.PI * 2 / particleCount) * i;
            double offsetX = (Math.cos(angle) * rightVec.f_82479_ + Math.sin(angle) * upVec.f_82479_) * radius;
            double offsetY = (Math.cos(angle) * rightVec.f_82480_ + Math.sin(angle) * upVec.f_82480_) * radius;
            double offsetZ = (Math.cos(angle) * rightVec.f_82481_ + Math.sin(angle) * upVec.f_82481_) * radius;
            this.m_9236_().m_7106_(coloredDust, nodePos.f_82479_ + offsetX, nodePos.f_82480_ + offsetY, nodePos.f_82481_ + offsetZ, 0.0, 0.0, 0.0);
        }
        // One more particle goes at the centre with a 0.02 upward velocity.
        this.m_9236_().m_7106_(ParticleTypes.f_123810_, nodePos.f_82479_, nodePos.f_82480_, nodePos.f_82481_, 0.0, 0.02, 0.0);
    }

    /**
     * checkEntityInteraction runs on the server only. It searches the bounds grown by 1.2, and the
     * break means at most one entity is boosted per call.
     */
    private void checkEntityInteraction() {
        if (this.m_9236_().f_46443_) return;
        AABB searchBox = this.m_20191_().m_82400_(1.2);
        List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, searchBox);
        for (LivingEntity target : entities) {
            Vec3 boostDirection;
            // Players are sent along their look vector. Other entities follow their own velocity
            // when its squared length is above 0.01; otherwise they are pushed away from the node.
            if (target instanceof Player player) {
                boostDirection = player.m_20154_();
            } else {
                Vec3 currentVel = target.m_20184_();
                if (currentVel.m_82556_() > 0.01) {
                    boostDirection = currentVel.m_82541_();
                } else {
                    boostDirection = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                }
            }
            double currentSpeed = target.m_20184_().m_82553_();
            double nextSpeed;
            // Speeds above 0.5 become speed^1.35 + 0.5: 1.0 becomes 1.5 and 2.0 becomes about
            // 3.05. Slower targets get 1.5. Every result is then capped at 6.0.
            if (currentSpeed > 0.5) {
                nextSpeed = Math.pow(currentSpeed, 1.35) + 0.5;
            } else {
                nextSpeed = BOOST_POWER;
            }
            nextSpeed = Math.min(nextSpeed, MAX_SPEED_CAP);
            Vec3 boostVec = boostDirection.m_82490_(nextSpeed);
            target.m_20256_(boostVec);
            if (target instanceof Player) {
                // Stores 30 times the boost magnitude, truncated. A boost of 1.5 stores 45.
                target.getPersistentData().m_128405_("WKA_NFTicks", (int)(30 * boostVec.m_82553_()));
            }
            target.f_19789_ = 0;
            target.f_19864_ = true;
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), WKArtifacts.REMOTE_ACTIVATE.get(), SoundSource.PLAYERS, 1.0f, 1.4f);
            // A player boost removes the node. Any other entity adds 150 to AGE, so a fresh node
            // is removed at its fourth such boost (450 + 150 reaches 600) or sooner.
            if (target instanceof Player) {
                this.m_146870_();
            } else {
                int currentAge = this.f_19804_.m_135370_(AGE);
                int penalty = 150;
                if (currentAge + penalty >= MAX_LIFETIME) this.m_146870_();
                else this.f_19804_.m_135381_(AGE, currentAge + penalty);
            }
            break; // Leave the loop so only one entity is boosted
        }
    }

    @Override protected void m_7378_(CompoundTag tag) { this.f_19804_.m_135381_(AGE, tag.m_128451_("Age")); if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner"); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Age", this.f_19804_.m_135370_(AGE)); if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID); }
    /**
     * The spawn packet is a plain ClientboundAddEntityPacket, whereas both rebar classes use
     * NetworkHooks.
     */
    @NotNull @Override public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
}
