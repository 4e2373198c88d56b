/*
 * Mixin accessor that exposes AnvilMenu's cost DataSlot so that AnvilMenuMixin can write a reduced
 * cost into it.
 */
package com.belmetro.wkartifacts.mixin;

import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.DataSlot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AnvilMenu.class)
public interface AnvilMenuAccessor {
    @Accessor("cost")
    DataSlot wkArtifacts$getCost();
}
