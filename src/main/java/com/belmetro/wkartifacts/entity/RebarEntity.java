/*
 * RebarEntity is an arrow-style projectile that carries an item stack in synced entity data, and
 * it also has a static recoil helper for the player who fires it. m_8097_ sets the REBAR item as
 * the default stack. setRebarItem and m_7378_ replace it, m_7846_ reads it, and m_7941_ hands out
 * a copy of it. The stack is saved under "RebarItem". Each m_8119_ call runs the parent first,
 * then sets m_20242_ and turns the rotation to face the motion. A living entity that it hits takes
 * 8.0 damage, hears a ricochet sound, and the projectile is removed.
 */
package com.belmetro.wkartifacts.entity;

import com.belmetro.wkartifacts.WKArtifacts;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class RebarEntity extends AbstractArrow implements ItemSupplier {
    /**
     * This key is registered against RebarEntity.class. m_8097_ must define it before m_7846_ or
     * setRebarItem touch it.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.m_135353_(RebarEntity.class, EntityDataSerializers.f_135033_);

    public RebarEntity(EntityType<? extends RebarEntity> type, Level level) {
        super(type, level);
        // Both constructors pass the same 4.0 to m_36781_, so the value does not depend on which
        // one built the entity.
        this.m_36781_(4.0);
    }

    public RebarEntity(Level level, LivingEntity owner, ItemStack stack) {
        super(WKArtifacts.REBAR_ENTITY.get(), owner, level);
        this.setRebarItem(stack);
        // Only the owner constructor sets pickup to ALLOWED, so the type/level constructor keeps
        // whatever the parent sets.
        this.f_36705_ = Pickup.ALLOWED;
        this.m_36781_(4.0);
    }

    /**
     * Pushes the player opposite their look direction, scaled by strength. When m_6047_ is true,
     * strength first drops to 20%. Example: look (0,0,1) with strength 1 gives pushX 0 and pushZ
     * -1.
     */
    public static void applyRecoil(Player player, float strength) {
        if (player.m_6047_()) {
            strength *= 0.2f;
        }
        Vec3 look = player.m_20154_();
        double pushX = -look.f_82479_ * strength;
        double pushZ = -look.f_82481_ * strength;
        double pushY;
        // When f_82480_ is below -0.2, the vertical push grows with it. At -0.8 with strength 1 it
        // is 0.48. Above 0.2 it is a fixed -0.15, or -0.03 when m_6047_ is true, whatever the
        // strength. Between the two it is a lift of 0.1, or 0 when m_6047_ is true.
        if (look.f_82480_ < -0.2) {
            pushY = Math.abs(look.f_82480_) * strength * 0.6;
        } else if (look.f_82480_ > 0.2) {
            pushY = -0.15 * (player.m_6047_() ? 0.2 : 1.0);
        } else {
            pushY = 0.1 * (player.m_6047_() ? 0.0 : 1.0);
        }
        player.m_5997_(pushX, pushY, pushZ);
        player.f_19864_ = true;
    }

    @Override protected void m_8097_() { super.m_8097_(); this.f_19804_.m_135372_(DATA_ITEM_STACK, new ItemStack(WKArtifacts.REBAR.get())); }
    /**
     * An empty stack is ignored, so the default or last stored stack stays. A non-empty one is
     * stored as stack.m_255036_(1).
     */
    public void setRebarItem(ItemStack stack) { if (!stack.m_41619_()) this.f_19804_.m_135381_(DATA_ITEM_STACK, stack.m_255036_(1)); }
    @Override @NotNull public ItemStack m_7846_() { return this.f_19804_.m_135370_(DATA_ITEM_STACK); }
    @Override @NotNull protected ItemStack m_7941_() { return this.m_7846_().m_41777_(); }
    @Override public void m_7380_(@NotNull CompoundTag tag) { super.m_7380_(tag); tag.m_128365_("RebarItem", this.m_7846_().m_41739_(new CompoundTag())); }
    /**
     * Tag type 10 is an NBT compound. If the key is absent or has another type, the stack from
     * m_8097_ stays.
     */
    @Override public void m_7378_(@NotNull CompoundTag tag) { super.m_7378_(tag); if (tag.m_128425_("RebarItem", 10)) this.setRebarItem(ItemStack.m_41712_(tag.m_128469_("RebarItem"))); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // m_20242_(true) is applied again after the parent update on every call.
        this.m_20242_(true);
        Vec3 motion = this.m_20184_();
        // Rotation is only recomputed while squared speed exceeds 0.001, so a nearly stopped
        // projectile keeps its last facing.
        if (motion.m_82556_() > 0.001) {
            double horizontalDist = motion.m_165924_();
            this.m_146922_((float)(Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180D / Math.PI)));
            this.m_146926_((float)(Mth.m_14136_(motion.f_82480_, horizontalDist) * (180D / Math.PI)));
        }
    }

    @Override protected void m_8060_(@NotNull BlockHitResult result) { super.m_8060_(result); }
    @Override @NotNull protected SoundEvent m_7239_() { return WKArtifacts.REBAR_IMPACT.get(); }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        // When the level's f_46443_ is set, nothing happens. Damage, sound and removal all need it
        // to be false.
        if (this.m_9236_().f_46443_) return;
        // Hits on entities that are not living do nothing. super.m_5790_ is never called, so the
        // parent's entity-hit handling is replaced entirely.
        if (result.m_82443_() instanceof LivingEntity victim) {
            victim.m_6469_(this.m_269291_().m_269418_(this, this.m_19749_()), 8.0f);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), WKArtifacts.REBAR_RICOCHET.get(), SoundSource.NEUTRAL, 1.0f, 1.2f);
            this.m_146870_();
        }
    }

    @Override @NotNull public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
