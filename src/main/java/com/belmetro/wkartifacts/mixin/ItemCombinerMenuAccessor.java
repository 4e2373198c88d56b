/*
 * Mixin accessor exposing ItemCombinerMenu's player field, which AnvilMenuMixin reads to check
 * that player's trinkets.
 */
package com.belmetro.wkartifacts.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ItemCombinerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemCombinerMenu.class)
public interface ItemCombinerMenuAccessor {
    @Accessor("player")
    Player wkArtifacts$getPlayer();
}
