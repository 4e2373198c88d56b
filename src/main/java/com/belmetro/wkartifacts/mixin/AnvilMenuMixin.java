/*
 * Runs at the end of AnvilMenu.createResult, after the normal result and cost exist, and discounts
 * the operation for a player carrying the gold nugget trinket. It reads the player through
 * ItemCombinerMenuAccessor and writes the new cost through AnvilMenuAccessor.
 */
package com.belmetro.wkartifacts.mixin;

import com.belmetro.wkartifacts.event.TrinketEvents;
import com.belmetro.wkartifacts.item.TrinketItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public class AnvilMenuMixin {

    /**
     * With the gold nugget trinket, the anvil cost drops by a quarter (minimum 1)
     * and the result's repair cost is cleared.
     */
    @Inject(method = "createResult", at = @At("TAIL"))
    private void wkArtifacts$modifyAnvilResult(CallbackInfo ci) {
        AnvilMenu menu = (AnvilMenu) (Object) this;
        Player player = ((ItemCombinerMenuAccessor) menu).wkArtifacts$getPlayer();
        if (player == null) {
            return;
        }
        if (!TrinketEvents.hasTrinket(player, TrinketItem.TrinketType.TRINKET_GOLD_NUGGET)) {
            return;
        }

        // Slot 2 holds the result; with an empty result there is nothing to discount.
        ItemStack output = menu.m_38853_(2).m_7993_();
        if (output.m_41619_()) {
            return;
        }

        int vanillaCost = menu.m_39028_();
        if (vanillaCost > 0) {
            // Example: a cost of 10 becomes floor(7.5) = 7, and a cost of 1 would floor to 0, so
            // the max keeps it at 1. A cost of 0 is left unchanged.
            int reducedCost = Math.max(1, (int) Math.floor(vanillaCost * 0.75));
            ((AnvilMenuAccessor) menu).wkArtifacts$getCost().m_6422_(reducedCost);
        }

        if (output.m_41782_()) {
            output.m_41783_().m_128473_("RepairCost");
        }
    }
}
