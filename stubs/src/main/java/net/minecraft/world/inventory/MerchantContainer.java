// Stand-in for net.minecraft.world.inventory.MerchantContainer: payments 0, 1 and result 2.
package net.minecraft.world.inventory;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantContainer implements Container {
    private final Merchant merchant;
    private final ItemStack[] stacks = new ItemStack[3];
    private MerchantOffer activeOffer;

    public MerchantContainer(Merchant merchant) {
        this.merchant = merchant;
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override public ItemStack m_8020_(int slot) { return stacks[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) {
        stacks[slot] = stack;
        if (slot != 2) m_40020_();
    }
    public MerchantOffer m_40025_() { return activeOffer; } // getActiveOffer

    /**
     * The trade the player selected on screen is ignored here; Minecraft tries that offer first.
     */
    public void m_40020_() { // updateSellItem: the first offer the payments satisfy, in either order
        activeOffer = null;
        for (MerchantOffer offer : merchant.m_6616_()) {
            if (!offer.m_45380_() && (offer.m_45355_(stacks[0], stacks[1]) || offer.m_45355_(stacks[1], stacks[0]))) {
                activeOffer = offer;
                break;
            }
        }
        stacks[2] = activeOffer == null ? ItemStack.f_41583_ : activeOffer.m_45368_().m_41777_();
    }
}
