/*
 * Plain item that, while ticked in an inventory with level.f_46443_ set, gives its stack a
 * CustomGlint aurora with a fixed pair of colors and glow colors, then defers to the base item's
 * tick.
 */
package com.belmetro.wkartifacts.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;

public class ArtifactItem extends Item {

    public ArtifactItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slot, boolean isSelected) {
        if(level.f_46443_) {
            // The CustomGlint.has check means the glint data is written only the first time, not
            // rewritten on every tick.
            if(!CustomGlint.has(stack)) {
                int[] colors = {0xff87e0c8, 0xff66d8b8};
                CustomGlint.write(stack, CustomGlint.AURORA, colors, 0.8f, true, 1f, false);
                CustomGlint.setGlowColors(stack, new int[]{0xff87e0c8, 0xff66d8b8});
            }
        }
        super.m_6883_(stack, level, entity, slot, isSelected);
    }
}
