/*
 * Thrown spear projectile that flies without gravity, leaves a red dust trail while airborne, and
 * can switch into a returning mode in which it homes on its player owner, bounces off blocks and
 * is handed back on catch. The thrown item stack and the returning flag live in synced entity
 * data, so server and client agree, and both are also written to and read from save data.
 * Returning begins through startReturning, which is called from the tick checks (slow in water,
 * far from the owner, stuck too long), from a living-entity hit or from the recall handlers. The
 * client side only watches the flag to start a loop sound.
 */
package com.belmetro.wkartifacts.entity;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.client.ClientSoundHandler;
import com.belmetro.wkartifacts.item.RebarSpearItem;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class SpearEntity extends AbstractArrow implements ItemSupplier {

    /**
     * Synced copy of the thrown stack; it supplies the item, the heat read on hits and what the
     * owner gets back.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK =
            SynchedEntityData.m_135353_(SpearEntity.class, EntityDataSerializers.f_135033_);
    /**
     * Synced so the client tick sees the mode; the server reads it to block pickup, bounce off
     * blocks and home.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_RETURNING =
            SynchedEntityData.m_135353_(SpearEntity.class, EntityDataSerializers.f_135035_);

    // Local tracker to prevent restarting the loop sound every tick
    private boolean loopSoundStarted = false;

    /**
     * Constructor for the entity type factory; the stack stays the default rebar spear until
     * setSpearItem or save data replaces it.
     */
    public SpearEntity(EntityType<? extends SpearEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Throw constructor: owner and start position come from the superclass, then a copy of the
     * given stack is stored.
     */
    public SpearEntity(Level level, LivingEntity owner, ItemStack stack) {
        super(WKArtifacts.SPEAR_ENTITY.get(), owner, level);
        setSpearItem(stack);
    }

    /**
     * Pushes the player away from where they look, with crouching cutting strength to a fifth.
     * Example at strength 3, not crouching, look (0, -0.6, 0.8): push (0, 1.08, -2.4); crouching
     * gives (0, 0.216, -0.48).
     */
    public static void applyRecoil(Player player, float strength) {
        if (player.m_6047_()) {
            strength *= 0.2F;
        }

        Vec3 look = player.m_20154_();
        double pushX = -look.f_82479_ * strength;
        double pushZ = -look.f_82481_ * strength;
        double pushY;

        // Looking down lifts the player in proportion to the slope, looking up pushes slightly
        // down, and a level look gives a small hop that crouching removes.
        if (look.f_82480_ < -0.2) {
            pushY = Math.abs(look.f_82480_) * strength * 0.6;
        } else if (look.f_82480_ > 0.2) {
            pushY = -0.15 * (player.m_6047_() ? 0.2 : 1.0);
        } else {
            pushY = 0.1 * (player.m_6047_() ? 0.0 : 1.0);
        }

        player.m_5997_(pushX, pushY, pushZ);
        // Marks the velocity as changed so the push reaches the client.
        player.f_19864_ = true;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults must be defined before any get or set; a fresh rebar spear stands in until a
        // real stack is set.
        this.f_19804_.m_135372_(DATA_ITEM_STACK, new ItemStack(WKArtifacts.REBAR_SPEAR.get()));
        this.f_19804_.m_135372_(DATA_IS_RETURNING, false);
    }

    /**
     * Empty stacks are ignored, so the earlier stack (at first the default) stays; a copy is
     * stored so later changes to the caller's stack don't reach the entity.
     */
    public void setSpearItem(ItemStack stack) {
        if (!stack.m_41619_()) {
            this.f_19804_.m_135381_(DATA_ITEM_STACK, stack.m_41777_());
        }
    }

    @NotNull
    @Override
    public ItemStack m_7846_() {
        return this.f_19804_.m_135370_(DATA_ITEM_STACK);
    }

    @NotNull
    @Override
    protected ItemStack m_7941_() {
        // Pickup and catch hand out a copy, leaving the synced stack as it is.
        return this.m_7846_().m_41777_();
    }

    public boolean isReturning() {
        return this.f_19804_.m_135370_(DATA_IS_RETURNING);
    }

    public void setReturning(boolean returning) {
        this.f_19804_.m_135381_(DATA_IS_RETURNING, returning);
    }

    @Override
    public void m_6123_(@NotNull Player player) {
        // While returning, touching the spear gives nothing; the owner gets it back only through
        // the catch in tick.
        if (isReturning()) return;
        super.m_6123_(player);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as a compound tag, which is what the type check on load expects.
        tag.m_128365_("SpearItem", this.m_7846_().m_41739_(new CompoundTag()));
        tag.m_128379_("IsReturning", this.isReturning());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // Type 10 is the compound tag type; a missing or wrongly typed entry keeps the default
        // stack.
        if (tag.m_128425_("SpearItem", 10)) {
            setSpearItem(ItemStack.m_41712_(tag.m_128469_("SpearItem")));
        }
        if (tag.m_128441_("IsReturning")) {
            setReturning(tag.m_128471_("IsReturning"));
        }
    }

    @Override
    protected float m_6882_() {
        // Velocity factor kept per tick in water; near one, so the spear barely slows there.
        return 0.99F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Read once, before any startReturning this tick, so homing begins on the following tick.
        boolean returning = this.isReturning();
        // Set every tick, so the spear never drops under gravity.
        this.m_20242_(true);

        // Trail only while not stuck, spawned on the server so nearby clients see it.
        if (this.m_9236_() instanceof ServerLevel serverLevel && !this.f_36703_) {
            DustParticleOptions redTrail = new DustParticleOptions(new Vector3f(1.0F, 0.2F, 0.1F), 1.0F);
            serverLevel.m_8767_(redTrail, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.05, 0.05, 0.05, 0.01);
        }

        Vec3 motion = this.m_20184_();
        // Turns the spear to face its motion; below the threshold the last rotation stays.
        // Example: motion (1, 0, 0) gives yaw atan2(1, 0) = 90 degrees and pitch 0.
        if (motion.m_82556_() > 0.001) {
            double horizontalDist = motion.m_165924_();
            float targetYaw = (float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180F / Math.PI));
            float targetPitch = (float) (Mth.m_14136_(motion.f_82480_, horizontalDist) * (180F / Math.PI));

            this.m_146922_(targetYaw);
            this.m_146926_(targetPitch);
        }

        if (!this.m_9236_().f_46443_) {
            // A thrown spear slowed below about 0.32 blocks per tick (squared length 0.1) in water
            // turns back on its own.
            if (!returning && !this.f_36703_ && this.m_20069_() && motion.m_82556_() < 0.1) {
                this.startReturning();
            }

            if (this.m_19749_() instanceof Player owner) {
                // A dead owner stops the spear in place and skips all return logic this tick.
                if (owner.m_21224_()) {
                    this.m_20256_(Vec3.f_82478_);
                    return;
                }
                // An owner in another level leaves the spear untouched.
                if (owner.m_9236_() != this.m_9236_()) return;

                double distanceFromOwner = this.m_20182_().m_82554_(owner.m_20182_());

                if (!returning && distanceFromOwner > 70.0) {
                    this.startReturning();
                }

                // Stuck in a block for 200 ticks or more, the spear turns back.
                if (this.f_36703_ && !returning && this.f_36704_ >= 200) {
                    this.startReturning();
                }
            }

            if (returning && this.m_19749_() instanceof Player owner) {
                if (owner.m_21224_() || owner.m_9236_() != this.m_9236_()) return;

                // Cleared every tick so the base class moves the spear as a flying projectile.
                this.f_36703_ = false;

                // Nudge the spear towards the owner while it is stuck inside blocks
                if (!this.m_9236_().m_45772_(this.m_20191_())) {
                    // Shifts 0.4 blocks per tick along the line to the owner's eyes, ignoring
                    // collision, until its box no longer overlaps blocks.
                    Vec3 pushOutDir = owner.m_146892_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.4);
                    this.m_6034_(this.m_20185_() + pushOutDir.f_82479_, this.m_20186_() + pushOutDir.f_82480_, this.m_20189_() + pushOutDir.f_82481_);
                }

                // Measured to the owner's eyes, so the catch happens around head height.
                Vec3 vectorToPlayer = owner.m_146892_().m_82546_(this.m_20182_());
                double distance = vectorToPlayer.m_82553_();

                // Within 2 blocks the spear is caught: recoil, a 15-tick window that PlayerEvents
                // reads to cancel attacks from living sources and soften one damage type, then the
                // item.
                if (distance < 2.0) {
                    applyRecoil(owner, 3.0F);
                    owner.getPersistentData().m_128405_("WKA_NFTicks", 15);

                    // Creative-mode players receive nothing; otherwise a full inventory drops the
                    // spear at the player.
                    if (!owner.m_150110_().f_35937_) {
                        if (!owner.m_150109_().m_36054_(this.m_7941_())) {
                            owner.m_36176_(this.m_7941_(), false);
                        }
                    }
                    this.m_9236_().m_6269_(null, owner, WKArtifacts.REBAR_CATCH.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                    // Removed after the catch so it can't be caught twice.
                    this.m_146870_();
                } else {
                    double speed = 1.75;
                    Vec3 targetDirection = vectorToPlayer.m_82541_();
                    Vec3 currentVel = this.m_20184_();
                    Vec3 newVel;

                    // Nearly stopped, the spear heads straight at the owner at full speed.
                    if (currentVel.m_82556_() < 0.05) {
                        newVel = targetDirection.m_82490_(speed);
                    } else {
                        // Otherwise it turns gradually: unit current direction plus 0.45 of the
                        // target direction, renormalized. Example: flying along +x with the owner
                        // along +z gives (1, 0, 0.45), about 24 degrees of turn per tick, always
                        // at 1.75 blocks per tick.
                        Vec3 blended = currentVel.m_82541_()
                                .m_82549_(targetDirection.m_82490_(0.45))
                                .m_82541_();
                        newVel = blended.m_82490_(speed);
                    }

                    this.m_20256_(newVel);
                    this.f_19812_ = true;
                }
            }
        } else {
            // Client side: start the callback loop sound once while returning
            if (returning && !loopSoundStarted) {
                // Set before the call and not cleared in this code, so the loop starts once per
                // entity on this client.
                loopSoundStarted = true;
                ClientSoundHandler.playRebarCallbackLoop(this);
            }
        }
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult result) {
        // While returning, block hits reflect the spear instead of sticking it.
        if (this.isReturning()) {
            if (!this.m_9236_().f_46443_) {
                Vec3 motion = this.m_20184_();
                Vec3 normal = Vec3.m_82528_(result.m_82434_().m_122436_());
                double dot = motion.m_82526_(normal);
                // Reflects motion about the face normal, v - 2(v·n)n, keeping 85%. Example: (0,
                // -1, 0) onto a top face becomes (0, 0.85, 0).
                Vec3 bounceMotion = motion.m_82546_(normal.m_82490_(2.0 * dot)).m_82490_(0.85);

                // A weak bounce is replaced by a 0.6 push straight off the face; e.g. (0.3, -0.1,
                // 0) reflects to about (0.255, 0.085, 0), squared 0.072, so it becomes (0, 0.6,
                // 0).
                if (bounceMotion.m_82556_() < 0.2) {
                    bounceMotion = normal.m_82490_(0.6);
                }

                // Placed 0.15 blocks out from the hit point along the normal, clear of the face it
                // struck.
                Vec3 hitPos = result.m_82450_().m_82549_(normal.m_82490_(0.15));
                this.m_6034_(hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_);

                this.m_20256_(bounceMotion);
                this.f_36703_ = false;
                this.f_19812_ = true;

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        WKArtifacts.REBAR_RICOCHET.get(), SoundSource.NEUTRAL, 1.0F, 1.2F);
            }
            // The client also returns here, so neither side sticks a returning spear into a block.
            return;
        }
        super.m_8060_(result);
    }

    @Override
    @NotNull
    protected SoundEvent m_7239_() {
        // Sound the base class plays when the spear sticks into a block.
        return WKArtifacts.REBAR_IMPACT.get();
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        // Entity hits are handled only on the server, and the base class handling never runs.
        if (this.m_9236_().f_46443_) return;

        if (result.m_82443_() instanceof LivingEntity victim) {
            // The owner can't be hit by their own spear.
            if (victim == this.m_19749_()) return;

            this.f_36703_ = false;
            int heat = RebarSpearItem.getHeat(this.m_7846_());
            // Heat adds one damage per 20 heat, fractions included. Example: heat 40 gives 18
            // outgoing and 12 returning; heat 10 adds 0.5.
            float damage = (this.isReturning() ? 10.0F : 16.0F) + (heat / 20.0F);

            victim.m_6469_(this.m_269291_().m_269418_(this, this.m_19749_()), damage);

            // Copy, change and set again, so the synced data gets a new stack with heat lowered by
            // 5.
            ItemStack spearStack = this.m_7846_().m_41777_();
            RebarSpearItem.addHeat(spearStack, -5);
            this.setSpearItem(spearStack);

            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    WKArtifacts.REBAR_RICOCHET.get(), SoundSource.NEUTRAL, 1.2F, 1.0F);

            // Any living-entity hit on an outgoing throw turns the spear back.
            if (!this.isReturning()) {
                startReturning();
            }
        }
    }

    /**
     * Only the first call acts: it sets the flag, frees the spear from its block, stops it and
     * plays the cue; homing in tick takes over on the next tick.
     */
    public void startReturning() {
        if (!this.isReturning()) {
            this.setReturning(true);
            this.f_36703_ = false;
            this.m_20256_(Vec3.f_82478_);
            this.f_19812_ = true;
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), WKArtifacts.REBAR_CATCH.get(), SoundSource.NEUTRAL, 0.5f, 1.0f);
        }
    }

    /**
     * True while stuck in a block; SpearRecallHandler recalls only embedded spears.
     */
    public boolean isEmbedded() {
        return this.f_36703_;
    }
}
