/*
 * Makes a sword with three moves. m_7203_ begins use, and m_5551_ turns a long enough hold into a
 * charged lunge: a forward dash with an area hit and wall rebound, or a pogo bounce when the pitch
 * is steep. onLeftClickEntity adds a short ray-checked jab. Dashes build exhaustion in the stack's
 * tag ("Exhaustion" and "ExhaustionTimer"), which m_6883_ counts back down. At EXHAUSTION_LIMIT,
 * dash and rebound are skipped and the pogo weakens. Each m_6883_ call also runs
 * updateExhaustionGlint, which tints a CustomGlint layer from cyan through yellow to red.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.client.ClientSoundHandler;

import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;

public class RapierItem extends SwordItem {
    /**
     * A release with fewer used ticks does nothing. From here, charge rises linearly to
     * MAX_CHARGE_TICKS, so 10 ticks gives 0.5 and 5 gives 0.25.
     */
    private static final int MIN_CHARGE_TICKS = 5;
    private static final int MAX_CHARGE_TICKS = 20;
    /**
     * At 4 or more, dash and rebound are blocked and pogo power drops from 1.2 to 0.4.
     */
    private static final int EXHAUSTION_LIMIT = 4;

    public RapierItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity target) {
        // The jab ignores target and finds its own by ray. false is then returned to the caller.
        performJabAttack(player.m_9236_(), player);
        return false;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        // Unlike the jab, this sound plays only when f_46443_ is true.
        if (player.m_9236_().f_46443_) {
            player.m_9236_().m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                WKArtifacts.RAPIER_SWING.get(), SoundSource.PLAYERS, 1.0F, 1.1F);
        }
        return false;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        if (level.f_46443_) {
            // The looping sound starts only when f_46443_ is true, and the result is always
            // m_19096_.
            ClientSoundHandler.playRapierLoop(player, this);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity living, int timeLeft) {
        if (living instanceof Player player) {
            // m_8105_ is 72000, so used ticks equal 72000 minus timeLeft. For example, 71985 left
            // gives 15 used and a ratio of 15 / 20 = 0.75.
            int usedTicks = this.m_8105_(stack) - timeLeft;
            if (usedTicks < MIN_CHARGE_TICKS) return;
            
            float chargeRatio = Math.min(1.0f, usedTicks / (float)MAX_CHARGE_TICKS);
            performLunge(level, player, stack, chargeRatio);
        }
    }

    public void performJabAttack(Level level, Player player) {
        if (!level.f_46443_) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                WKArtifacts.RAPIER_SWING.get(), SoundSource.PLAYERS, 1.0F, 1.1F);
            Vec3 eyePos = player.m_146892_();
            Vec3 reachVec = eyePos.m_82549_(player.m_20154_().m_82490_(4.5));
            AABB searchBox = player.m_20191_().m_82369_(player.m_20154_().m_82490_(4.5)).m_82400_(1.0);
            
            List<Entity> targets = level.m_6249_(player, searchBox, e -> 
                e instanceof LivingEntity && e.m_6097_());

            for (Entity target : targets) {
                if (target.m_20191_().m_82371_(eyePos, reachVec).isPresent()) {
                    target.m_6469_(level.m_269111_().m_269075_(player), 1.5f);
                    break;
                }
            }
        }
    }

    private void performLunge(Level level, Player player, ItemStack stack, float chargeRatio) {
        CompoundTag tag = stack.m_41784_();
        // A stack that has never dashed reads 0 exhaustion here.
        int exhaustion = tag.m_128451_("Exhaustion");
        boolean isExhausted = exhaustion >= EXHAUSTION_LIMIT;
        Vec3 look = player.m_20154_();
        
        // Pogo jump logic (downward strike)
        float pitch = player.m_146909_();
        // Pitch 75 or more takes the pogo branch, which ignores chargeRatio and adds no
        // exhaustion, so every valid release bounces equally.
        boolean isAimingSteepDown = pitch >= 75.0f;
        
        if (isAimingSteepDown) {
            // A 5.0-block ray. Any result other than BLOCK skips the pogo.
            BlockHitResult hitResult = (BlockHitResult) player.m_19907_(5.0, 0.0f, false);
            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                Vec3 hitNormal = Vec3.m_82528_(hitResult.m_82434_().m_122436_());
                // Allow pogo if hitting the ground OR if strike is very steep
                if (hitNormal.f_82480_ > 0.5 || look.f_82480_ < -0.6) {
                    // Writes WKA_NFTicks into the player's persistent data: 60 here, 12 after a
                    // dash.
                    player.getPersistentData().m_128405_("WKA_NFTicks", 60);
                    // Reduced pogo if exhausted
                    double pogoPower = isExhausted ? 0.4D : 1.2D;
                    // Horizontal speed is multiplied by 4, while vertical speed is replaced
                    // outright by pogoPower, so the bounce height does not depend on fall speed.
                    player.m_20334_(player.m_20184_().f_82479_ * 4.0, pogoPower, player.m_20184_().f_82481_ * 4.0);
                    player.f_19864_ = true;
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                        WKArtifacts.RAPIER_POGO.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        } else {
            // Forward Dash Lunge
            double basePower = 1.4D * chargeRatio;
            // Either check multiplies power by 1.8, so a full charge gives 1.4 × 1.8 = 2.52.
            if (player.m_20069_() || player.m_6069_()) basePower *= 1.8D;

            // ONLY apply dash if not exhausted
            if (!isExhausted) {
                Vec3 dashVelocity = look.m_82490_(basePower);
                // The dash is added to the current velocity rather than replacing it.
                player.m_20256_(player.m_20184_().m_82549_(dashVelocity));
                player.f_19864_ = true;
                player.getPersistentData().m_128405_("WKA_NFTicks", 12);
                player.f_19789_ = 0.0F;
                
                // Exhaustion logic
                tag.m_128405_("Exhaustion", exhaustion + 1);
                tag.m_128405_("ExhaustionTimer", 60);
            }

            // The sound and hit search still run while exhausted. Only the movement is skipped.
            if (!level.f_46443_) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                    WKArtifacts.RAPIER_CHARGE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                
                Vec3 lookNormal = look.m_82541_();
                Vec3 eyePos = player.m_146892_();
                // Reach grows from 5.0 to 8.0 with charge. At the minimum ratio of 0.25 it is
                // 5.75.
                double reach = 5.0 + (3.0 * chargeRatio);
                // The box only gathers candidates. The distance and angle checks below choose the
                // hits.
                AABB searchBox = player.m_20191_().m_82400_(reach);
                
                // Tracks entity ids, so one target is struck at most once per lunge.
                HashSet<Integer> hitEntities = new HashSet<>();

                for (Entity target : level.m_6249_(player, searchBox, e -> e instanceof LivingEntity && e.m_6084_() && !e.m_5833_())) {
                    if (hitEntities.contains(target.m_19879_())) continue;
                    
                    Vec3 targetPos = target.m_20191_().m_82399_();
                    Vec3 toTarget = targetPos.m_82546_(eyePos);
                    double distance = toTarget.m_82553_();
                    double targetRadius = target.m_20205_() / 2.0;

                    // Measures from the eyes to the target box's centre, less half its width, so
                    // wide targets count sooner.
                    if (distance - targetRadius <= reach) {
                        double dot = toTarget.m_82541_().m_82526_(lookNormal);
                        // A hit needs the target within about 41 degrees of the look (dot above
                        // 0.75), or closer than 2.0 in any direction.
                        if (dot > 0.75 || distance < 2.0) {
                            hitEntities.add(target.m_19879_());
                            target.m_6469_(level.m_269111_().m_269075_(player), 5.5f);
                            target.f_19802_ = 0;
                            Vec3 knockback = look.m_82490_(1.2);
                            // Knockback replaces the target's velocity: look times 1.2
                            // horizontally, with a fixed 0.25 upward.
                            target.m_20334_(knockback.f_82479_, 0.25D, knockback.f_82481_);
                            target.f_19864_ = true;
                        }
                    }
                }
            }

            // Wall bounce
            BlockHitResult hitResult = (BlockHitResult) player.m_19907_(2.5, 0.0f, false);
            // A 2.5-block ray, checked even when the dash was refused.
            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                Vec3 hitNormal = Vec3.m_82528_(hitResult.m_82434_().m_122436_());
                // Check if it's a side face (not the top of a pit)
                if (Math.abs(hitNormal.f_82480_) < 0.3) {
                    // ONLY bounce if not exhausted
                    if (!isExhausted) {
                        // Reflect velocity for a rebound, dampened and lifted slightly
                        Vec3 wallBounce = player.m_20184_().m_82546_(hitNormal.m_82490_(2.0 * player.m_20184_().m_82526_(hitNormal)));
                        // v - 2(v·n)n mirrors velocity off the face. For example, x = 1.0 against
                        // normal x = -1 becomes -1.0, then × 0.85 = -0.85, plus 0.25 on y.
                        player.m_20256_(wallBounce.m_82490_(0.85).m_82520_(0, 0.25, 0));
                        player.f_19864_ = true;
                    }
                }
            }
        }
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slot, boolean selected) {
        // Exhaustion changes only when f_46443_ is false and the holder is a Player. The glint
        // update below runs in every case.
        if (!level.f_46443_ && entity instanceof Player) {
            CompoundTag tag = stack.m_41784_();
            int exhaustion = tag.m_128451_("Exhaustion");
            int timer = tag.m_128451_("ExhaustionTimer");
            
            // Recovery logic
            if (exhaustion > 0) {
                // From 4 points after a dash, the 60-tick timer drains first, then each point
                // takes another 21 calls: 61 + 3 × 21 = 124 calls to reach 0. At 0, the timer
                // stays 0.
                if (timer > 0) {
                    tag.m_128405_("ExhaustionTimer", timer - 1);
                } else {
                    // Recover 1 point of exhaustion every 20 ticks (1 second)
                    int newExhaustion = exhaustion - 1;
                    tag.m_128405_("Exhaustion", newExhaustion);
                    if (newExhaustion > 0) {
                        tag.m_128405_("ExhaustionTimer", 20);
                    }
                }
            }
        }
        
        updateExhaustionGlint(stack);
        super.m_6883_(stack, level, entity, slot, selected);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        // The description line goes before whatever the parent adds.
        tooltipComponents.add(Component.m_237115_("item.wkartifacts.rapier.desc"));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        if (slotChanged) return true;
        // Ignores tag data, so the frequent exhaustion and glint edits on the same item do not
        // replay the animation.
        return oldStack.m_41720_() != newStack.m_41720_();
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) { return false; }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return false; }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return false; }

    /**
     * The use duration that m_5551_ subtracts timeLeft from.
     */
    @Override
    public int m_8105_(@NotNull ItemStack stack) { return 72000; }

    /**
     * Reports 0 whatever amount is passed.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) { return 0; }

    @Override
    public boolean m_41465_() { return false; }

    /**
     * Static and public so any stack can be refreshed. m_41784_ creates a tag if none exists.
     */
    public static void updateExhaustionGlint(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        int exhaustionLevel = tag.m_128451_("Exhaustion");

        // Only recalculate if level changed OR if glint is missing (optimization)
        if (tag.m_128441_("GlintExhaustionLevel") && 
            tag.m_128451_("GlintExhaustionLevel") == exhaustionLevel && 
            CustomGlint.has(stack)) {
            return;
        }

        // Records which level the glint was built for, so the check above skips rebuilding until
        // exhaustion changes or the glint is gone.
        tag.m_128405_("GlintExhaustionLevel", exhaustionLevel);
        
        // Cyan when rested, yellow at half exhaustion, red at the limit
        
        float ratio = Mth.m_14036_(exhaustionLevel / (float)EXHAUSTION_LIMIT, 0.0f, 1.0f);
        
        int primaryColor;
        int secondaryColor;
        
        // Each point adds 0.25 to the ratio. One point gives t = 0.5 within cyan-to-yellow, two
        // starts yellow-to-red at t = 0, and four reaches full red.
        if (ratio < 0.5f) {
            // Blend Cyan -> Yellow
            float t = ratio / 0.5f;
            primaryColor = lerpColor(0xFF87E0C8, 0xFFFFC23D, t);
            secondaryColor = lerpColor(0xFFCDFFF1, 0xFFFFE885, t);
        } else {
            // Blend Yellow -> Red
            float t = (ratio - 0.5f) / 0.5f;
            primaryColor = lerpColor(0xFFFFC23D, 0xFFFF0000, t);
            secondaryColor = lerpColor(0xFFFFE885, 0xFF7A0000, t);
        }

        int[] colors = {primaryColor, secondaryColor};
        
        // AURORA glint layer tinted with the exhaustion colors
        CustomGlint.write(stack, new CustomGlint.Layer[]{
            new CustomGlint.Layer(CustomGlint.AURORA, colors, 1.2f, true, 1.0f, false)
        });
        
        // The same two colours drive both the glint layer and the glow.
        CustomGlint.setGlowColors(stack, colors);
    }

    /**
     * Splits both colours into alpha, red, green and blue bytes. It blends each pair with
     * Mth.m_14179_ using delta, truncates to int and repacks them in the same order.
     */
    private static int lerpColor(int colorA, int colorB, float delta) {
        int aA = (colorA >> 24) & 0xFF;
        int rA = (colorA >> 16) & 0xFF;
        int gA = (colorA >> 8) & 0xFF;
        int bA = colorA & 0xFF;

        int aB = (colorB >> 24) & 0xFF;
        int rB = (colorB >> 16) & 0xFF;
        int gB = (colorB >> 8) & 0xFF;
        int bB = colorB & 0xFF;

        int a = (int) Mth.m_14179_(delta, aA, aB);
        int r = (int) Mth.m_14179_(delta, rA, rB);
        int g = (int) Mth.m_14179_(delta, gA, gB);
        int b = (int) Mth.m_14179_(delta, bA, bB);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
