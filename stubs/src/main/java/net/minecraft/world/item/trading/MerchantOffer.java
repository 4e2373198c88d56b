// Stand-in for net.minecraft.world.item.trading.MerchantOffer: one trade (costs, result, uses).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA, costB, result;
    private final int maxUses, xp;
    private final float priceMultiplier;
    private int uses;

    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA; this.costB = costB; this.result = result;
        this.uses = uses; this.maxUses = maxUses; this.xp = xp; this.priceMultiplier = priceMultiplier;
    }

    /**
     * The base cost comes back unchanged; Minecraft raises it by demand times priceMultiplier plus
     * the special price.
     */
    public ItemStack m_45358_() { return baseCostA.m_41777_(); } // getCostA
    public ItemStack m_45368_() { return result; } // getResult
    public int m_45371_() { return uses; } // getUses
    public int m_45373_() { return maxUses; } // getMaxUses
    public int m_45379_() { return xp; } // getXp
    public float m_45378_() { return priceMultiplier; } // getPriceMultiplier
    public void m_45374_() { uses++; } // increaseUses
    public boolean m_45380_() { return uses >= maxUses; } // isOutOfStock

    public boolean m_45355_(ItemStack a, ItemStack b) { // satisfiedBy
        return pays(a, m_45358_()) && pays(b, costB);
    }
    private static boolean pays(ItemStack offered, ItemStack cost) {
        // Tags are not compared here, unlike Minecraft.
        return offered.m_150930_(cost.m_41720_()) && offered.m_41613_() >= cost.m_41613_();
    }
    public boolean m_45361_(ItemStack a, ItemStack b) { // take: consumes the costs from the payment stacks
        if (!m_45355_(a, b)) return false;
        a.m_41774_(m_45358_().m_41613_());
        if (!costB.m_41619_()) b.m_41774_(costB.m_41613_());
        return true;
    }
}
