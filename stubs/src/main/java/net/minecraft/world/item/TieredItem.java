// Stand-in for net.minecraft.world.item.TieredItem: an item made of a tier, durable by default.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties props) {
        super(props.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    public Tier m_43314_() { return tier; } // getTier
}
