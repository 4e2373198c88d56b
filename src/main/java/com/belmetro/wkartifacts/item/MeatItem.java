/*
 * Makes an edible item whose food settings are built once into a shared constant and attached to
 * each instance through its constructor. When m_5922_ runs and level.f_46443_ is false, it adds
 * three effects to the entity and plays a registered sound at the entity's position. The inherited
 * m_5922_ then supplies the returned stack in every case. All three enchantability hooks refuse
 * enchanting.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class MeatItem extends Item {
    /**
     * Built once at class load and shared by every MeatItem. The value 0.3f passed to m_38758_
     * goes in beside the hunger value, and m_38767_ finishes the builder.
     */
    private static final FoodProperties MEAT_FOOD = new FoodProperties.Builder()
            .m_38760_(3) // Hunger restored
            .m_38758_(0.3f)
            .m_38765_() // This allows eating even when at full hunger
            .m_38766_() // Fast to eat
            .m_38767_();

    public MeatItem(Properties properties) {
        // MEAT_FOOD is added to the caller's Properties before they reach Item, so callers do not
        // set food themselves.
        super(properties.m_41489_(MEAT_FOOD));
    }

    @NotNull
    @Override
    public ItemStack m_5922_(@NotNull ItemStack stack, Level level, @NotNull LivingEntity entity) {
        // Effects and sound happen only when f_46443_ is false. Otherwise the method goes straight
        // to the parent call.
        if (!level.f_46443_) {
            // All three effects pass the same trailing flags, false, false, true, so they differ
            // only in effect, duration and amplifier.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_,
                600, // 30 seconds (20 ticks per second)
                2, // Speed III (level 2)
                false,
                false,
                true));
            entity.m_7292_(new MobEffectInstance(
                MobEffects.f_19603_,
                600, // 30 seconds
                1, // Jump Boost II (level 1)
                false,
                false,
                true));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_,
                1, // Instant
                0, // Instant Health I
                false,
                false,
                true));

            // Play custom eating sound
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 
                WKArtifacts.CLEAVER_MEAT_EAT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        // The parent m_5922_ runs after the effects are added, and the stack it returns is what
        // callers get.
        return super.m_5922_(stack, level, entity);
    }

    @NotNull
    @Override
    public UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.EAT;
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) { // Not enchantable
        // This hook and the two below all return false, so neither an enchanting table nor a book
        // can apply anything.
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
}
