/*
 * Teleports the player toward whatever they aim at within 20 blocks once a held use is released.
 * While use is held, each server tick repeats the aim, draws a spinning red particle spiral over
 * the target, and plays a ready sound once each time the aim lands on a living entity, tracked by
 * the "TargetingEntity" flag in the stack tag. On release after at least 10 ticks, the same aim is
 * computed again. An entity target is damaged for 30 and the player moves to its position with the
 * cooldown cleared; a block target places the player beside the hit face with a 400-tick cooldown.
 * Starting use is refused during a cooldown, and on the client the red glint is written once.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.client.ClientSoundHandler;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class TranslocatorItem extends Item
{

    public TranslocatorItem(Properties properties)
    {
        super(properties);
    }

    /**
     * Writes a fixed red aurora glint and glow colours. Callers use it only when the stack has no
     * glint yet.
     */
    public static void applyCustomGlint(ItemStack stack)
    {
        CustomGlint.write(stack, CustomGlint.AURORA, new int[]{0xFFFF0000, 0xFF880000}, 1f, true, 1.0f, false);
        CustomGlint.setGlowColors(stack, new int[]{0xFFFF2222, 0xFFFF7777});
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        if (slotChanged)
            return true;

        // Tag updates to the targeting flag would otherwise make the held item replay its re-equip
        // animation.
        return oldStack.m_41720_() != newStack.m_41720_();
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced)
    {
        tooltipComponents.add(Component.m_237115_("item.wkartifacts.translocator.desc"));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slotId, boolean isSelected)
    {
        if (level.f_46443_)
        {
            // Apply custom glint effect only if not already applied
            if (!CustomGlint.has(stack))
                applyCustomGlint(stack);
        }
        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack)
    {
        return 72000; // ~1 hour
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player,
                                                               @NotNull InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);

        // Refuses to start while the item is on cooldown, which only a block teleport sets.
        if (player.m_36335_().m_41519_(this))
        {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            WKArtifacts.TRANSLOCATOR_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Use begins on both sides: the client starts a looping sound and the server plays the
        // start sound.
        player.m_6672_(hand);

        if (level.f_46443_)
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientSoundHandler.playTranslocatorLoop(player, this));
        }
        else
        {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            WKArtifacts.TRANSLOCATOR_START.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        return InteractionResultHolder.m_19096_(stack);
    }


    @Override
    public void m_5929_(Level level, @NotNull LivingEntity livingEntity, @NotNull ItemStack stack, int count)
    {
        // Aiming, particles and sounds are handled only on the server; the client returns at once.
        if (level.f_46443_ || !(livingEntity instanceof Player player)) return;

        // The count falls by one each tick from the full use time, so this gives the ticks held;
        // the cue plays only on the single tick where it equals 10.
        int durationHeld = m_8105_(stack) - count;
        if (durationHeld == 10) // 0.5 seconds
        {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            WKArtifacts.TRANSLOCATOR_START.get(), SoundSource.PLAYERS, 0.1F, 1.0F);
        }

        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        // The aim here is computed the same way as on release, so the spiral marks the target that
        // releasing would pick.
        double reachDistance = 20.0;
        Vec3 targetVec = eyePos.m_82549_(lookVec.m_82490_(reachDistance));

        BlockHitResult blockHit = level.m_45547_(new ClipContext(
                eyePos, targetVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // The entity search is limited to the distance of the block hit, so entities behind a wall
        // are not targeted; on a miss it uses the full 20 blocks.
        double maxDistance = blockHit.m_6662_() != HitResult.Type.MISS
                             ? blockHit.m_82450_().m_82554_(eyePos)
                             : reachDistance;

        // The search box is the player's box stretched along the look direction and grown by one
        // block on each side, so entities near the ray are included in the check.
        AABB searchBox = player.m_20191_()
                               .m_82369_(lookVec.m_82490_(maxDistance))
                               .m_82400_(1.0);

        // The filter keeps only living entities that pass two further entity checks.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                level, player, eyePos, eyePos.m_82549_(lookVec.m_82490_(maxDistance)),
                searchBox, t -> !t.m_5833_() && t.m_6087_() && t instanceof LivingEntity);

        Vec3 targetCenter = null;
        double targetHeight = 1.5;

        // Sync state for entity-hit sounds
        CompoundTag tag = stack.m_41784_();
        // The flag persists across ticks, so the ready sound plays on the first tick of aiming at
        // an entity and not again until the aim leaves and returns.
        boolean wasTargetingEntity = tag.m_128471_("TargetingEntity");

        if (entityHit != null && entityHit.m_82443_() instanceof LivingEntity victim)
        {
            // The spiral starts at the entity's position and spans its height, instead of the
            // default 1.5.
            targetCenter = victim.m_20182_();
            targetHeight = victim.m_20206_();
            if (!wasTargetingEntity)
            {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                WKArtifacts.TRANSLOCATOR_FRAG_READY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                tag.m_128379_("TargetingEntity", true);
            }
        }
        else
        {
            // Clearing the flag when the aim leaves an entity lets the ready sound play again on
            // the next entity.
            if (wasTargetingEntity) tag.m_128379_("TargetingEntity", false);

            if (blockHit.m_6662_() == HitResult.Type.BLOCK)
            {
                targetCenter = blockHit.m_82450_();
                targetHeight = 1.2;
            }
        }

        if (targetCenter != null && level instanceof ServerLevel serverLevel)
            spawnSpinningTargetSpiral(serverLevel, targetCenter, targetHeight, durationHeld);

    }

    /**
     * Draws two strands half a turn apart, each with 12 points climbing the given height. Each
     * strand makes two full turns (4π) around a 0.6-radius circle, and the whole spiral turns a
     * further 0.4 radians per tick held. For example, at i = 6 the progress is 0.5, so the point
     * sits at half height with angle 2π plus the rotation.
     */
    private void spawnSpinningTargetSpiral(ServerLevel level, Vec3 center, double height, int ticks)
    {
        double radius = 0.6;      // Radius of the cylinder
        int pointsPerStrand = 12; // Smoothness of the curve
        double rotation = ticks * 0.4; // The spiral turns as the use goes on

        for (int i = 0; i < pointsPerStrand; i++)
        {
            double progress = (double) i / pointsPerStrand;
            double yOffset = progress * height;

            double angle1 = (progress * Math.PI * 4) + rotation;

            double x1 = center.f_82479_ + Math.cos(angle1) * radius;
            double z1 = center.f_82481_ + Math.sin(angle1) * radius;

            double angle2 = angle1 + Math.PI;
            double x2 = center.f_82479_ + Math.cos(angle2) * radius;
            double z2 = center.f_82481_ + Math.sin(angle2) * radius;

            DustParticleOptions redGlow =
                    new DustParticleOptions(new Vector3f(1.0f, 0.1f, 0.1f), 1.0f);

            // A count of 1 with zero spread and speed places each particle exactly on the computed
            // point.
            level.m_8767_(redGlow, x1, center.f_82480_ + yOffset, z1, 1, 0, 0, 0, 0);
            level.m_8767_(redGlow, x2, center.f_82480_ + yOffset, z2, 1, 0, 0, 0, 0);
        }

        // Add a core pulse in the center
        level.m_8767_(ParticleTypes.f_123784_, center.f_82479_, center.f_82480_ + height / 2, center.f_82481_,
                            3, 0.2, 0.4, 0.2, 0.01);
    }


    @Override
    public void m_5551_(@NotNull ItemStack stack, Level level, @NotNull LivingEntity livingEntity, int timeLeft)
    {
        if (level.f_46443_ || !(livingEntity instanceof Player player))
            return;

        int ticksHeld = this.m_8105_(stack) - timeLeft;

        // A release under 10 ticks counts as a failure: a sound plays with no teleport and no
        // cooldown.
        if (ticksHeld < 10)
        {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            WKArtifacts.TRANSLOCATOR_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }

        // The aim is recomputed instead of reused from the last tick, so the target is wherever
        // the player looks at the moment of release.
        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        double reachDistance = 20.0;
        Vec3 targetVec = eyePos.m_82549_(lookVec.m_82490_(reachDistance));

        BlockHitResult blockHit = level.m_45547_(new ClipContext(
                eyePos, targetVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        double maxDistance = blockHit.m_6662_() != HitResult.Type.MISS
                             ? blockHit.m_82450_().m_82554_(eyePos)
                             : reachDistance;

        AABB searchBox = player.m_20191_()
                               .m_82369_(lookVec.m_82490_(maxDistance))
                               .m_82400_(1.0);

        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                level, player, eyePos, eyePos.m_82549_(lookVec.m_82490_(maxDistance)),
                searchBox, t -> !t.m_5833_() && t.m_6087_() && t instanceof LivingEntity);

        if (entityHit != null && entityHit.m_82443_() instanceof LivingEntity victim)
        {
            Vec3 tpDestination = victim.m_20182_();
            // The position is captured before the damage call, so the player lands where the
            // entity stood when it was hit.
            victim.m_6469_(level.m_269111_().m_269425_(), 30f);
            player.m_6021_(tpDestination.f_82479_, tpDestination.f_82480_, tpDestination.f_82481_);
            player.f_19789_ = 0.0F;
            // Clears any cooldown, so entity hits can be chained without waiting.
            player.m_36335_().m_41527_(this); // no cooldown when targeting an entity
            level.m_6263_(null, tpDestination.f_82479_, tpDestination.f_82480_, tpDestination.f_82481_,
                            WKArtifacts.TRANSLOCATOR_USE.get(), SoundSource.PLAYERS, 1.0F, 0.8F);
            level.m_6263_(null, tpDestination.f_82479_, tpDestination.f_82480_, tpDestination.f_82481_,
                            WKArtifacts.TRANSLOCATOR_READY.get(), SoundSource.PLAYERS, 1.0F, 1.2F);
            if (level instanceof ServerLevel serverLevel)
            {
                // A large burst of particles plus one single particle at body height marks the
                // arrival point.
                serverLevel.m_8767_(ParticleTypes.f_123797_, tpDestination.f_82479_, tpDestination.f_82480_ + 1.0, tpDestination.f_82481_,
                                          60, 0.8, 0.8, 0.8, 0.4);
                serverLevel.m_8767_(ParticleTypes.f_123747_, tpDestination.f_82479_, tpDestination.f_82480_ + 1.0,
                                          tpDestination.f_82481_, 1, 0, 0, 0, 0);
            }
            return;
        }

        if (blockHit.m_6662_() == HitResult.Type.BLOCK)
        {
            // Out of the face hit: half a width off a wall, a full height under a ceiling
            Vec3 normal = Vec3.m_82528_(blockHit.m_82434_().m_122436_());
            // Example: on a +X wall, the normal (1, 0, 0) with a width of 0.6 moves the player 0.3
            // along x. On a ceiling, the normal's y of -1 drops them by their full height. On a
            // floor, the y of +1 is clamped to 0, so they stand on the hit point.
            Vec3 tpDestination = blockHit.m_82450_().m_82520_(normal.f_82479_ * player.m_20205_() / 2,
                    Math.min(0, normal.f_82480_) * player.m_20206_(), normal.f_82481_ * player.m_20205_() / 2);
            player.m_6021_(tpDestination.f_82479_, tpDestination.f_82480_, tpDestination.f_82481_);
            player.f_19789_ = 0.0F;
            // 20 * 20 is 400 ticks, which is 20 seconds at 20 ticks per second.
            player.m_36335_().m_41524_(this, 20 * 20);
            level.m_6263_(null, tpDestination.f_82479_, tpDestination.f_82480_, tpDestination.f_82481_,
                            WKArtifacts.TRANSLOCATOR_USE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        else
        {
            // A miss within 20 blocks plays the failure sound and sets no cooldown.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            WKArtifacts.TRANSLOCATOR_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack)
    {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book)
    {
        // This and the neighbouring overrides keep the item from being enchanted by books or at a
        // table.
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        return false;
    }
}
