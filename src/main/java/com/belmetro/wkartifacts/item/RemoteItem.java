/*
 * Implements a charge-based remote with two modes, chosen by the GlitchMode boolean in the stack
 * tag. The charge count (0–4, full when never written) and a recharge counter live in the stack
 * tag; while a player carries the remote, the server adds one charge every 100 ticks, and the
 * glint is recolored whenever the count changes. In normal mode, a use with at least one charge
 * starts a long hold: the client marks the aimed point each tick, and on release the server spawns
 * a node entity there for one charge. In glitch mode, a use fires three spread rebar entities for
 * two charges and sets a 15-tick cooldown.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.client.ClientSoundHandler;
import com.belmetro.wkartifacts.entity.RemoteNodeEntity;
import com.belmetro.wkartifacts.entity.RemoteRebarEntity;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class RemoteItem extends Item {
    public static final int MAX_CHARGES = 4;
    public static final int RECHARGE_TICKS = 100; // 5 seconds (4 charges in 20s)

    public RemoteItem(Properties properties) {
        super(properties);
    }

    /**
     * A stack with no tag or no Charges key counts as full, so a new remote starts with all 4
     * charges without any write, and this read creates no tag.
     */
    public static int getCharges(ItemStack stack) {
        if (stack.m_41782_() && Objects.requireNonNull(stack.m_41783_()).m_128441_("Charges")) {
            return stack.m_41783_().m_128451_("Charges");
        }
        return MAX_CHARGES;
    }

    public static void setCharges(ItemStack stack, int charges) {
        // Clamping to 0..MAX_CHARGES lets callers pass charges + 1 or charges − 2 without their
        // own bounds checks.
        stack.m_41784_().m_128405_("Charges", Math.max(0, Math.min(MAX_CHARGES, charges)));
    }

    public static int getRechargeTimer(ItemStack stack) {
        // A missing timer reads as 0.
        return stack.m_41784_().m_128451_("RechargeTimer");
    }

    public static void setRechargeTimer(ItemStack stack, int timer) {
        stack.m_41784_().m_128405_("RechargeTimer", timer);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Charge, timer and glint writes change the tag often. Comparing only the item type keeps
        // those from replaying the equip animation, while a slot change still plays it.
        if (slotChanged) return true;
        // Prevent re-equip animation when the item stays the same
        return oldStack.m_41720_() != newStack.m_41720_();
    }

    @Override
    @NotNull
    public UseAnim m_6164_(@NotNull ItemStack stack) {
        // NONE keeps the arm still during the long hold.
        return UseAnim.NONE;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        int charges = getCharges(stack);
        Component keyComponent = Component.m_237115_("key.wkartifacts.remote_mode");
        
        tooltipComponents.add(Component.m_237115_("item.wkartifacts.remote.desc.1"));
        tooltipComponents.add(Component.m_237110_("item.wkartifacts.remote.desc.2", keyComponent));
        // The § codes color the label gray and the count yellow, giving for example "Charges:
        // 3/4".
        tooltipComponents.add(Component.m_237113_("§7Charges: §e" + charges + "/" + MAX_CHARGES));
        
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        // Recharging happens only on the server and only while a player holds the remote in
        // inventory. Example: at 2 charges with the timer at 99, this tick reaches 100, so charges
        // become 3, the timer resets and a quiet recharge sound plays.
        if (!level.f_46443_ && entity instanceof Player player) {
            int charges = getCharges(stack);
            if (charges < MAX_CHARGES) {
                int timer = getRechargeTimer(stack) + 1;
                if (timer >= RECHARGE_TICKS) {
                    setCharges(stack, charges + 1);
                    setRechargeTimer(stack, 0);
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.REMOTE_RECHARGE.get(), SoundSource.PLAYERS, 0.2f, 1.0f);
                } else {
                    setRechargeTimer(stack, timer);
                }
            } else {
                // Keeping the timer at 0 while full means the first refill after spending always
                // takes the whole 100 ticks.
                setRechargeTimer(stack, 0);
            }
        }
        // This runs on both sides every tick; updateRemoteGlint skips its work unless the count
        // changed or the glint is missing.
        updateRemoteGlint(stack);
        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        // At 72000 ticks the hold in practice ends only when the player lets go, which runs the
        // release method below.
        return 72000; // Very high duration
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Reads false when absent, so a remote starts in normal mode.
        boolean glitchMode = stack.m_41784_().m_128471_("GlitchMode");
        int charges = getCharges(stack);

        if (glitchMode) {
            // Glitch Rebar Salvo (2 charges)
            if (charges < 2) {
                // The empty click plays only on the client. The fail result ends the use without
                // firing or spending anything.
                if (level.f_46443_) {
                    level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.REMOTE_EMPTY.get(), SoundSource.PLAYERS, 0.8f, 0.8f);
                }
                return InteractionResultHolder.m_19100_(stack);
            }

            if (!level.f_46443_) {
                // Each rebar's direction is the look vector nudged by (i × 0.1, 0, ±0.05) and
                // renormalized. Java's -1 % 2 is -1, so i = -1 and i = 1 get z −0.05 and the
                // middle one gets +0.05.
                for (int i = -1; i <= 1; i++) {
                    RemoteRebarEntity rebar = new RemoteRebarEntity(level, player);
                    Vec3 look = player.m_20154_();
                    // Offset each of the three rebars slightly from the look direction
                    Vec3 spreadLook = look.m_82520_(i * 0.1, 0.0, (i % 2 == 0 ? 1 : -1) * 0.05).m_82541_();
                    rebar.m_6686_(spreadLook.f_82479_, spreadLook.f_82480_, spreadLook.f_82481_, 2.5F, 1.0F);
                    level.m_7967_(rebar);
                }
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.REMOTE_REBAR_THROW.get(), SoundSource.PLAYERS, 1.0f, 1.8f);
                // Charges drop only on the server, after all three spawns; the client sees the new
                // count through the synced stack.
                setCharges(stack, charges - 2);
            }
            
            // Short cooldown after firing
            player.m_36335_().m_41524_(this, 15);
            // The cooldown above is set on both sides, so the client also refuses reuse for 15
            // ticks. Glitch firing never starts a hold.
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        // Normal Mode: Start charging
        if (charges < 1) {
            // Normal mode needs only one charge, and it is not spent here; the charge is taken
            // when the hold is released.
            if (level.f_46443_) {
                level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.REMOTE_EMPTY.get(), SoundSource.PLAYERS, 0.8f, 0.8f);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // Starts the hold. The activate sound is requested on both sides with no player passed.
        player.m_6672_(hand);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.REMOTE_ACTIVATE.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        if (level.f_46443_) {
            // DistExecutor ensures the client-only sound handler is referenced only on the client.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientSoundHandler.playRemoteLoop(player, this));
        }
        // This result keeps the hold running, so the per-tick and release methods below take over.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(@NotNull Level level, @NotNull LivingEntity entity, @NotNull ItemStack stack, int count) {
        // The target is worked out again every tick of the hold. Only the client draws the white
        // dust marker there, size 2.5, 0.1 above the point and with no motion.
        if (entity instanceof Player player) {
            Vec3 targetPos = getTargetLocation(level, player);
            if (level.f_46443_) {
                // Bright white marker at the target position
                DustParticleOptions whiteMarker = new DustParticleOptions(
                    new Vector3f(1.0f, 1.0f, 1.0f), 2.5f
                );
                // Spawn slightly above the target
                level.m_7106_(whiteMarker, targetPos.f_82479_, targetPos.f_82480_ + 0.1, targetPos.f_82481_, 0, 0, 0);
            }
        }
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, Level level, @NotNull LivingEntity entity, int timeLeft) {
        // Charges are read again at release; at 0, nothing is spawned and nothing is spent.
        if (!level.f_46443_ && entity instanceof Player player) {
            int charges = getCharges(stack);
            if (charges <= 0) return;

            // This uses the same targeting as the marker, so the node appears where the marker was
            // last drawn if the player has not turned since.
            Vec3 targetPos = getTargetLocation(level, player);

            RemoteNodeEntity node = new RemoteNodeEntity(level, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, player);
            level.m_7967_(node);
            
            setCharges(stack, charges - 1);
        }
    }

    /**
     * Casts 4.25 blocks from the eyes against block colliders, ignoring fluids. Example: a wall 2
     * blocks ahead returns the point on its face, and open air returns the point 4.25 blocks
     * ahead.
     */
    private Vec3 getTargetLocation(Level level, Player player) {
        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        double reachDistance = 4.25;
        Vec3 targetVec = eyePos.m_82549_(lookVec.m_82490_(reachDistance));
        
        // Ensure it stays on the surface using a raytrace
        BlockHitResult blockHit = level.m_45547_(new ClipContext(
            eyePos, targetVec, 
            ClipContext.Block.COLLIDER, 
            ClipContext.Fluid.NONE, 
            player
        ));

        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            return blockHit.m_82450_();
        }

        // Fallback to max reach if hitting air
        return targetVec;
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
     * GlintCharges holds the count the glint was last drawn for. On a new stack it reads 0 while
     * charges read 4, so the first tick always draws; after that, the glint is rewritten only when
     * the count changes or the glint is missing.
     */
    public static void updateRemoteGlint(ItemStack stack) {
        int charges = getCharges(stack);
        int currentCharges = stack.m_41784_().m_128451_("GlintCharges");
        
        if (CustomGlint.has(stack) && currentCharges == charges) return;

        stack.m_41784_().m_128405_("GlintCharges", charges);
        int[] colors = getColors(charges);

        CustomGlint.write(stack, new CustomGlint.Layer[] { new CustomGlint.Layer(
                CustomGlint.AURORA,
                colors,
                1.2f, true, 1.0f, false) });
        
        CustomGlint.setGlowColors(stack, colors);
    }

    /**
     * Any count outside 1–4 gets the red default; setCharges clamps, so in practice that is 0.
     */
    private static int @NotNull [] getColors(int charges) {
        int primary, secondary;
        switch (charges) {
            case 4 -> {
                primary = 0xFF87E0C8; // Green
                secondary = 0xFFCDFFF1;
            }
            case 3 -> {
                primary = 0xFF66D8B8; // Teal
                secondary = 0xFF87E0C8;
            }
            case 2 -> {
                primary = 0xFFFFC23D; // Amber
                secondary = 0xFFFFE885;
            }
            case 1 -> {
                primary = 0xFFFF8A3D; // Orange/Red
                secondary = 0xFFFF3C3C;
            }
            default -> {
                primary = 0xFFFF0000; // Red
                secondary = 0xFF7A0000;
            }
        }
        return new int[]{primary, secondary};
    }
}
