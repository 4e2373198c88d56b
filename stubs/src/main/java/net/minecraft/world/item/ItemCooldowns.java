// Stand-in for net.minecraft.world.item.ItemCooldowns: per-item cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ends = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return ends.containsKey(item); } // isOnCooldown
    public void m_41524_(Item item, int ticks) { ends.put(item, tickCount + ticks); } // addCooldown
    public void m_41527_(Item item) { ends.remove(item); } // removeCooldown

    public void tick() {
        tickCount++;
        ends.values().removeIf(end -> end <= tickCount);
    }
}
