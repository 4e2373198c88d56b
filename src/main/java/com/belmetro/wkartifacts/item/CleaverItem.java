/*
 * Sword item whose hit handler rewards the attacking player. A killing blow always drops one MEAT
 * stack from the target. A non-lethal blow plays a hit sound, gives the attacker two 120-tick
 * effects and rolls a chance to drop MEAT, with the chance doubled when the public wasLastHitCrit
 * flag is true; the handler consumes that flag. A swing handler plays a sound on the f_46443_ side
 * for near-full swings, the inventory tick applies the same fixed glint as ArtifactItem, and the
 * remaining overrides turn off item damage and the enchanting hooks.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;

public class CleaverItem extends SwordItem {
    public CleaverItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    /**
     * Kept on the item, not on a stack, so one value is shared by every stack of this item.
     * m_7579_ resets it right after reading it, so a true value affects only the next hit that
     * gets past the early return.
     */
    public boolean wasLastHitCrit = false;

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237115_("item.wkartifacts.cleaver.desc"));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slot, boolean isSelected) {
        if(level.f_46443_) {
            if(!CustomGlint.has(stack)) {
                int[] colors = {0xff87e0c8, 0xff66d8b8};
                CustomGlint.write(stack, CustomGlint.AURORA, colors, 0.8f, true, 1f, false);
                CustomGlint.setGlowColors(stack, new int[]{0xff87e0c8, 0xff66d8b8});
            }
        }
        super.m_6883_(stack, level, entity, slot, isSelected);
    }

    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity target, LivingEntity attacker) {

        Level level = attacker.m_9236_();
        // Hits on the f_46443_ side and hits by non-players return here before wasLastHitCrit is
        // read, so the flag is not consumed by them and they get no sounds, effects or drops.
        if(level.f_46443_ || !(attacker instanceof Player)) return super.m_7579_(stack, target, attacker);

        boolean isCrit = wasLastHitCrit;
        wasLastHitCrit = false;

        // Threshold for the random roll below: 0.20 when the flag was set, 0.10 otherwise. Lethal
        // hits never use it because they always drop.
        float dropChance = isCrit ? 0.20f : 0.10f;
        // The target counts as killed if its m_21223_ value is at or below zero or m_6084_ returns
        // false.
        boolean isLethal = target.m_21223_() <= 0.0f || !target.m_6084_();

        if(isLethal) {
            level.m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), WKArtifacts.CLEAVER_LASTHIT.get(), SoundSource.PLAYERS, 0.7f, 1f);
            target.m_19983_(new ItemStack(WKArtifacts.MEAT.get()));
        } else {
            level.m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), WKArtifacts.CLEAVER_HIT.get(), SoundSource.PLAYERS, 0.7f, 1f);

            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 120, 0, false, false, true));
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 120, 0, false, false, true));

            // Roll from level.f_46441_ against dropChance. For example, with dropChance 0.10 a
            // roll of 0.07 drops MEAT and plays the proc sound, while a roll of 0.42 adds nothing.
            if(level.f_46441_.m_188501_() < dropChance) {
                target.m_19983_(new ItemStack(WKArtifacts.MEAT.get()));

                level.m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), WKArtifacts.CLEAVER_PROC.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        Level level = entity.m_9236_();
        if (level.f_46443_ && entity instanceof Player player) {
            // The sound needs f_20913_ at zero and an m_36403_(0.5f) value of at least 0.9, so
            // swings below that value stay silent.
            if (player.f_20913_ == 0 && player.m_36403_(0.5f) >= 0.9f) {
                level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.CLEAVER_SWING.get(), SoundSource.PLAYERS, 0.8f,1.0f);
            }
        }
        return super.onEntitySwing(stack, entity);
    }

    /**
     * Returning 0 from damageItem means no durability is taken through this hook.
     */
    @Override public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) { return 0; }
    @Override public boolean m_41465_() { return false; }
    @Override public boolean m_8120_(@NotNull ItemStack stack) { return false; }
    @Override public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return false; }
    @Override public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return false; }
}
