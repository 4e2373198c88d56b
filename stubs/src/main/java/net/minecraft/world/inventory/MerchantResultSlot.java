// Stand-in for net.minecraft.world.inventory.MerchantResultSlot: taking the result pays for the active trade.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantResultSlot extends Slot {
    private final MerchantContainer f_40078_; // slots

    public MerchantResultSlot(MerchantContainer slots) {
        super(slots, 2);
        f_40078_ = slots;
    }

    @Override public boolean m_5857_(ItemStack stack) { return false; }

    @Override public void onTake(Player player, ItemStack stack) {
        MerchantOffer offer = f_40078_.m_40025_(); // one exit: the mixin injects at TAIL
        ItemStack a = f_40078_.m_8020_(0), b = f_40078_.m_8020_(1);
        if (offer != null && (offer.m_45361_(a, b) || offer.m_45361_(b, a))) {
            offer.m_45374_();
            f_40078_.m_6836_(0, a);
            f_40078_.m_6836_(1, b);
        }
    }
}
