// Stand-in for net.minecraft.world.item.trading.Merchant: something that offers trades.
package net.minecraft.world.item.trading;

public interface Merchant {
    MerchantOffers m_6616_(); // getOffers
}
