// Stand-in for net.minecraft.world.inventory.MerchantMenu: trading (0, 1 pay, 2 result, then inventory).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;

    public MerchantMenu(int containerId, Inventory inv, Merchant trader) {
        super(containerId);
        this.trader = trader;
        MerchantContainer tradeContainer = new MerchantContainer(trader);
        m_38897_(new Slot(tradeContainer, 0));
        m_38897_(new Slot(tradeContainer, 1));
        m_38897_(new MerchantResultSlot(tradeContainer));
        // Hotbar comes first here; Minecraft adds it last.
        addInventorySlots(inv);
    }

    public MerchantOffers m_40075_() { return trader.m_6616_(); } // getOffers
}
