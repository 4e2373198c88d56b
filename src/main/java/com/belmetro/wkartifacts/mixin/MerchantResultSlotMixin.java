/*
 * Gives back the employee ID item after a trade that used one. The HEAD injection into onTake
 * records in a flag whether the active offer's m_45358_ item or input slot 0 holds an employee ID.
 * The TAIL injection reads and clears that flag and, if it was set, returns one ID: into slot 0
 * when that slot is empty, otherwise to the player's inventory through m_36054_, or through
 * m_36176_ when that call returns false.
 */
package com.belmetro.wkartifacts.mixin;

import com.belmetro.wkartifacts.WKArtifacts;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantContainer;
import net.minecraft.world.inventory.MerchantResultSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MerchantResultSlot.class)
public class MerchantResultSlotMixin {

    @Shadow @Final
    private MerchantContainer f_40078_;

    @Unique
    private boolean wkArtifacts$wasEmployeeIdTrade = false;

    @Inject(method = "onTake", at = @At("HEAD"))
    private void wkArtifacts$captureTradeCost(Player player, ItemStack stack, CallbackInfo ci) {
        MerchantOffer activeOffer = this.f_40078_.m_40025_();
        ItemStack inputSlot = this.f_40078_.m_8020_(0);
        // Either source is enough: a set slot 0 marks the trade even when the offer's item is
        // something else.
        wkArtifacts$wasEmployeeIdTrade =
                (activeOffer != null && activeOffer.m_45358_().m_150930_(WKArtifacts.EMPLOYEE_ID.get())) ||
                inputSlot.m_150930_(WKArtifacts.EMPLOYEE_ID.get());
    }

    @Inject(method = "onTake", at = @At("TAIL"))
    private void wkArtifacts$restoreEmployeeId(Player player, ItemStack stack, CallbackInfo ci) {
        if (!wkArtifacts$wasEmployeeIdTrade) {
            return;
        }
        wkArtifacts$wasEmployeeIdTrade = false;

        ItemStack currentInputSlot = this.f_40078_.m_8020_(0);
        // If slot 0 already holds an ID, nothing is added; otherwise one is placed in the empty
        // slot or given to the player.
        if (currentInputSlot.m_41619_()) {
            this.f_40078_.m_6836_(0, new ItemStack(WKArtifacts.EMPLOYEE_ID.get(), 1));
        } else if (!currentInputSlot.m_150930_(WKArtifacts.EMPLOYEE_ID.get()) &&
                !player.m_150109_().m_36054_(new ItemStack(WKArtifacts.EMPLOYEE_ID.get(), 1))) {
            // This is reached only when the m_36054_ inventory insertion returned false.
            player.m_36176_(new ItemStack(WKArtifacts.EMPLOYEE_ID.get(), 1), false);
        }
    }
}
