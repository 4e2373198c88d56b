// Stand-in for net.minecraft.world.level.ItemLike: names an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    default Item m_5456_() { return (Item) this; }
}
