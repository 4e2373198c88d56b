/*
 * Held flight device whose charge is stored as the stack's damage value. Using it toggles an
 * Active tag. While active, each inventory tick spends one charge, adds a fixed-UUID gravity
 * modifier and overwrites the player's velocity from movement input, jump and sneak. When charge
 * hits zero, or the glove is switched off below LOCKOUT_THRESHOLD, a LockedOut tag blocks
 * reactivation. While inactive, the f_46443_-false side refills 10 charge whenever m_46467_ is a
 * multiple of 20 and clears LockedOut once charge is back at the threshold; the glint is rewritten
 * every tick on the f_46443_ side to show the lock state.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.client.ClientSoundHandler;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.DistExecutor;
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class GloveItem extends Item {

    /**
     * This is both the charge ceiling and the item's max damage, so full charge is damage 0 and
     * empty charge is damage 400.
     */
    public static final int MAX_CHARGE = 400;
    /**
     * Charge below this value locks the glove when it is switched off and triggers the low-charge
     * warning. A locked glove unlocks only after refilling to this value.
     */
    public static final int LOCKOUT_THRESHOLD = 200;

    public static final double HORIZONTAL_AIR_SPEED = 0.35D;
    public static final double UPWARD_THRUST = 0.28D;    // Speed when Jumping
    public static final double DOWNWARD_SLAM = -0.85D;  // Speed when Sneaking
    /**
     * Applied as a MULTIPLY_BASE modifier, so gravity becomes base + base × -0.80, which is 20% of
     * base while the glove is active.
     */
    public static final double GRAVITY_REDUCTION = -0.80D;

    /**
     * The fixed UUID lets the same modifier be looked up, skipped if present and removed across
     * separate ticks and calls.
     */
    private static final UUID GLOVE_GRAVITY_MODIFIER = UUID.fromString("d71c1b3f-18e3-4c54-91fa-4f24d7756f1a");

    public GloveItem(Properties properties) {
        super(properties.m_41503_(MAX_CHARGE));
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The re-equip animation plays only on slot changes, so per-tick charge and tag writes on
        // the held stack don't replay it.
        return slotChanged;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237115_("item.wkartifacts.glove.desc"));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();

        boolean isLockedOut = tag.m_128471_("LockedOut");

        // A locked glove refuses to toggle. The low-charge sound plays on both sides, and only the
        // f_46443_-false side sends the message.
        if (isLockedOut) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.GLOVE_LOWCHARGE.get(), SoundSource.PLAYERS, 0.7F, 1.0F);
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237113_("§cIt doesn't seem to activate.."), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        boolean isActive = tag.m_128471_("Active");
        boolean newState = !isActive;
        // Activation only flips the tag and starts the client loop. The gravity modifier and
        // flight begin on the next inventory tick.
        tag.m_128379_("Active", newState);

        if (newState) {
            if (level.f_46443_) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSoundHandler.playGloveLoop(player));
            }
        } else {
            deactivateGlove(stack, level, player);
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean isSelected) {
        if (!(entity instanceof Player player)) return;

        // Reference comparison: the ticked stack must be the exact object in a hand slot,
        // otherwise it counts as not held.
        boolean inMainhand = player.m_21205_() == stack;
        boolean inOffhand = player.m_21206_() == stack;
        boolean isHeld = inMainhand || inOffhand;

        CompoundTag tag = stack.m_41784_();
        boolean isActive = tag.m_128471_("Active");

        // Taking the glove out of both hands while it is active turns it off, which also locks it
        // if charge is under the threshold.
        if (isActive && !isHeld) {
            deactivateGlove(stack, level, player);
            isActive = false;
        }

        if (isActive) {
            int currentCharge = getCharge(stack);
            boolean wasAboveThreshold = currentCharge >= LOCKOUT_THRESHOLD;

            // Checked before the decrement, so at zero the glove locks and shuts off without
            // spending, and charge never goes below zero.
            if (currentCharge <= 0) {
                tag.m_128379_("LockedOut", true);
                deactivateGlove(stack, level, player);
                return;
            }
            setCharge(stack, currentCharge - 1);

            int newCharge = getCharge(stack);

            // Fires only on the tick that crosses the threshold, for example 200 to 199, so the
            // warning sound plays once per discharge.
            if (wasAboveThreshold && newCharge < LOCKOUT_THRESHOLD) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.GLOVE_LOWCHARGE.get(), SoundSource.PLAYERS, 0.8F, 1.0F);
            }

            applyGravityModifier(player);

            Vec3 movement = Vec3.f_82478_;

            if (player.f_20902_ != 0 || player.f_20900_ != 0) {
                Vec3 forward = player.m_20154_().m_82541_();
                // The right vector is the look vector turned in the horizontal plane, (z, 0, -x).
                // Looking straight up or down makes it nearly zero, so it is normalized only when
                // its squared length exceeds 0.0001.
                Vec3 right = new Vec3(forward.f_82481_, 0, -forward.f_82479_);

                if (right.m_82556_() > 0.0001) right = right.m_82541_();

                movement = forward.m_82490_(player.f_20902_).m_82549_(right.m_82490_(player.f_20900_));

                if (movement.m_82556_() > 0.0001) {
                    // Normalizing and then scaling keeps the speed at 0.35 for any input mix, so
                    // diagonal input is no faster than straight input. Because forward keeps the
                    // look vector's vertical part, the movement can have a Y component.
                    movement = movement.m_82541_().m_82490_(HORIZONTAL_AIR_SPEED);
                }
            }

            double finalX = movement.f_82479_;
            double finalY = movement.f_82480_;
            double finalZ = movement.f_82481_;

            // Vertical priority: ascending wins over sneaking, and both reset f_19789_ to 0. With
            // no horizontal input the player hovers at Y 0; otherwise the Y from the look
            // direction is kept.
            if (isAscending(player)) {
                finalY = UPWARD_THRUST;
                player.f_19789_ = 0;
            } else if (player.m_6047_()) {
                finalY = DOWNWARD_SLAM;
                player.f_19789_ = 0;
            } else if (player.f_20902_ == 0 && player.f_20900_ == 0) {
                finalY = 0;
            }

            // Velocity is overwritten rather than added to, so the previous tick's motion does not
            // carry over while the glove is active.
            player.m_20334_(finalX, finalY, finalZ);
            player.f_19864_ = true;

            if (!level.f_46443_) {
                if (player.m_6047_() && level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 2, 0.1, 0.1, 0.1, 0.02);
                }
                // The low-charge dust spawns 0.3 blocks ahead along the look vector and 1.0 block
                // above the player's position.
                if (newCharge < LOCKOUT_THRESHOLD && level instanceof ServerLevel serverLevel) {
                    Vec3 handPos = player.m_20182_().m_82549_(player.m_20154_().m_82490_(0.3)).m_82520_(0, 1.0, 0);

                    DustParticleOptions darkBlueParticles = new DustParticleOptions(new Vector3f(0.1f, 0.05f, 0.4f), 1.2f);
                    serverLevel.m_8767_(darkBlueParticles, handPos.f_82479_, handPos.f_82480_, handPos.f_82481_, 2, 0.1, 0.1, 0.1, 0.01);
                }
            }

        } else {
            // Removal checks for the UUID first, so calling this on every inactive tick does
            // nothing once the modifier is gone.
            removeGravityModifier(player);

            // Refill happens only on ticks where m_46467_ is a multiple of 20. For example, from 0
            // charge it takes 20 refills of 10 to reach 200 and unlock, and Math.min stops the
            // total at 400.
            if (!level.f_46443_ && (level.m_46467_() % 20 == 0)) {
                int currentCharge = getCharge(stack);
                if (currentCharge < MAX_CHARGE) {
                    int newCharge = Math.min(MAX_CHARGE, currentCharge + 10);
                    setCharge(stack, newCharge);

                    boolean isLockedOut = tag.m_128471_("LockedOut");
                    if (isLockedOut && newCharge >= LOCKOUT_THRESHOLD) {
                        tag.m_128379_("LockedOut", false);
                        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), WKArtifacts.GLOVE_RECHARGED.get(), SoundSource.PLAYERS, 0.4F, 1.0F);
                    }
                }
            }
        }

        if (level.f_46443_) {
            updateGlintState(stack);
        }
        super.m_6883_(stack, level, entity, slot, isSelected);
    }

    private boolean isAscending(Player player) {
        // Jump state comes from ClientSoundHandler's key check on the f_46443_ side and from
        // player.f_20899_ otherwise, so each side computes the same vertical thrust from its own
        // input source.
        if (player.m_9236_().f_46443_) {
            return ClientSoundHandler.isJumpKeyDown();
        } else {
            return player.f_20899_;
        }
    }

    private void deactivateGlove(ItemStack stack, Level level, Player player) {
        stack.m_41784_().m_128379_("Active", false);
        removeGravityModifier(player);

        // Switching off under the threshold sets the lock, so reactivation has to wait for a
        // refill to LOCKOUT_THRESHOLD.
        if (getCharge(stack) < LOCKOUT_THRESHOLD) {
            stack.m_41784_().m_128379_("LockedOut", true);
        }

        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSoundHandler.stopGloveLoop());
        }
        // The deactivate sound plays on both sides. The f_46443_ side also stops the loop started
        // in m_7203_.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.GLOVE_DEACTIVATE.get(), SoundSource.PLAYERS, 0.8F, 1.0F);
    }

    public static int getCharge(ItemStack stack) {
        // Charge is the inverse of damage: damage 150 reads as charge 250.
        return MAX_CHARGE - stack.m_41773_();
    }

    public static void setCharge(ItemStack stack, int charge) {
        // The value is clamped to 0..400 before storing. So setCharge(-5) stores damage 400
        // (charge 0), and setCharge(450) stores damage 0 (charge 400).
        stack.m_41721_(MAX_CHARGE - Mth.m_14045_(charge, 0, MAX_CHARGE));
    }

    private void applyGravityModifier(Player player) {
        AttributeInstance gravityAttr = player.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        // The modifier is added only when absent, because this runs on every active tick.
        if (gravityAttr != null && gravityAttr.m_22111_(GLOVE_GRAVITY_MODIFIER) == null) {
            gravityAttr.m_22118_(new AttributeModifier(GLOVE_GRAVITY_MODIFIER, "Glove Gravity Reduction", GRAVITY_REDUCTION, AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    public static void removeGravityModifier(Player player) {
        AttributeInstance gravityAttr = player.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        if (gravityAttr != null && gravityAttr.m_22111_(GLOVE_GRAVITY_MODIFIER) != null) {
            gravityAttr.m_22120_(GLOVE_GRAVITY_MODIFIER);
        }
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    /**
     * Writes one CustomGlint color pair when LockedOut is set and another pair otherwise. It runs
     * every tick on the f_46443_ side, so the glint follows lock changes made by use, deactivation
     * or refill.
     */
    public static void updateGlintState(ItemStack stack) {
        boolean isLockedOut = stack.m_41784_().m_128471_("LockedOut");

        if (isLockedOut) {
            CustomGlint.write(stack, CustomGlint.AURORA, new int[]{0xFFFF2222, 0xFF880000}, 1.0f, true, 1f, false);
            CustomGlint.setGlowColors(stack, new int[]{0xFFFF4444, 0xFFFF0000});
        } else {
            CustomGlint.write(stack, CustomGlint.AURORA, new int[]{0xFF00C8FF, 0xFF0033FF}, 1.0f, true, 1f, false);
            CustomGlint.setGlowColors(stack, new int[]{0xFF00E1FF, 0xFF0088FF});
        }
    }
}
