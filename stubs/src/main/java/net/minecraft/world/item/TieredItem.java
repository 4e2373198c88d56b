// Stand-in for net.minecraft.world.item.TieredItem: an item made of a tier, durable by default.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Item.Properties props) {
        super(props.m_41499_(tier.m_6609_()));
    }
}
