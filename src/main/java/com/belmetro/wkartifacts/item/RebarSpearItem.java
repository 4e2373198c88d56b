/*
 * Makes a throwable sword-type spear that keeps a heat value from 0 to 100 in the stack tag and
 * shows it as a colored glint. Each throw adds 20 heat on both sides. On the server a throw then
 * spawns a spear entity that carries a copy of the stack, pushes the thrower back and, from 45
 * heat up, hurts and ignites them. While the item sits in an inventory, the server lowers heat by
 * 8 once per game second, and the client redraws the glint once per second or whenever it is
 * missing, so the color follows the synced heat.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.entity.SpearEntity;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;

public class RebarSpearItem extends SwordItem {
    public RebarSpearItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    /**
     * Only the sweep action is refused, so hits stay single-target; every other action keeps the
     * sword defaults.
     */
    @Override
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        // Disable sweeping edge
        if (toolAction == ToolActions.SWORD_SWEEP) {
            return false;
        }
        return super.canPerformAction(stack, toolAction);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Heat and glint writes change the stack tag about once a second. Comparing only the item
        // type keeps those updates from replaying the equip animation, while a slot change still
        // plays it.
        if (slotChanged) return true;
        // Prevent re-equip animation when the item stays the same
        return oldStack.m_41720_() != newStack.m_41720_();
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        // Only the server lowers heat; the client just redraws from the value it holds. Example:
        // heat 100 goes 92, 84 … 4, and on the 13th second setHeat clamps −4 to 0.
        if (!level.f_46443_) {
            // Cool down by 8 heat every second (20 ticks)
            if (level.m_46467_() % 20 == 0) {
                int heat = getHeat(stack);
                if (heat > 0) setHeat(stack, heat - 8);
            }
        } else {
            // Client side: Update glint if missing, then once per second
            if (!CustomGlint.has(stack) || level.m_46467_() % 20 == 0) {
                updateHeatGlint(stack);
            }
        }
        super.m_6883_(stack, level, entity, slotId, isSelected);
    }

    /**
     * Picks colors from bands 20 wide. For example, heat 45 falls in the 40–59 band and gets red
     * to orange, and 80 or more gets a single white. The same array goes to both the glint layer
     * and the glow colors.
     */
    public static void updateHeatGlint(ItemStack stack) {
        int heat = getHeat(stack);
        int[] colors;

        if (heat < 20) {         // Cold: Orange
            colors = new int[] { 0xFFFF9900, 0xFFFF5500 };
        } else if (heat < 40) {  // Cool: Orange to Red-Orange
            colors = new int[] { 0xFFFF6600, 0xFFFF2200 };
        } else if (heat < 60) {  // Warm: Red to Orange
            colors = new int[] { 0xFFFF0000, 0xFFFF4400 };
        } else if (heat < 80) {  // Hot: Red to White
            colors = new int[] { 0xFFFF0000, 0xFFFFFFFF };
        } else {                 // Critical: Blinding White
            colors = new int[] { 0xFFFFFFFF };
        }

        CustomGlint.write(stack, new CustomGlint.Layer[] { new CustomGlint.Layer(
                CustomGlint.AURORA,
                colors,
                1.2f, true, 1.0f, false) });

        // Apply glow sync (enchantment corners)
        CustomGlint.setGlowColors(stack, colors);
    }


    /**
     * Reads 0 when the Heat key is absent. This read also creates an empty tag on a stack that had
     * none.
     */
    public static int getHeat(ItemStack stack) {
        return stack.m_41784_().m_128451_("Heat");
    }

    public static void setHeat(ItemStack stack, int heat) {
        // Clamping here lets callers pass values below 0 or above 100, such as heat − 8 at low
        // heat.
        stack.m_41784_().m_128405_("Heat", Math.max(0, Math.min(100, heat)));
    }

    /**
     * Unlike setHeat, this also redraws the glint right away, so a throw shows its new color
     * without waiting for the once-per-second refresh.
     */
    public static void addHeat(ItemStack stack, int amount) {
        int oldHeat = getHeat(stack);
        int newHeat = Math.max(0, Math.min(100, oldHeat + amount));
        setHeat(stack, newHeat);
        updateHeatGlint(stack);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237115_("item.wkartifacts.return_rebar.desc"));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    /**
     * Together with the two overrides below, this blocks enchanting the spear by any route.
     */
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

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Heat is added before the side check, so client and server both raise it and redraw the
        // glint. The spawn, damage, sounds and stack shrink happen only on the server.
        addHeat(stack, 20);

        // The spear gets a copy taken after the heat rise and before the shrink, so it keeps the
        // heated item even when the held stack runs out.
        if (!level.f_46443_) {
            // Create Spear
            SpearEntity spear = new SpearEntity(level, player, stack.m_41777_());

            // Start the thrower's WKA_NFTicks timer
            player.getPersistentData().m_128405_("WKA_NFTicks", 60);

            // Throw the spear and add recoil
            spear.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 0.0F);
            SpearEntity.applyRecoil(player, 1.5f);

            // Overheated: hurt and ignite the thrower
            int heat = getHeat(stack);
            // Heat is read after this throw's 20 is added. Starting from 0, the first two throws
            // (20, 40) are free, the third (60) deals 4 damage, and the fourth (80 or more) deals
            // 6; 45–59 deals 2.
            if (heat >= 45) {
                float dmg = heat >= 80 ? 6.0f : (heat >= 60 ? 4.0f : 2.0f);
                player.m_6469_(level.m_269111_().m_269549_(), dmg);
                // Sets the thrower alight for one second on top of the damage.
                player.m_20254_(1);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12273_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }

            level.m_7967_(spear);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.SPEAR_THROW.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            // When this ability flag is set, the held stack is not used up.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        // The return value tells the caller which side handled the use.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
