// Stand-in for net.minecraft.world.inventory.Slot: a container slot in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_; // container
    private final int slot;

    public Slot(Container container, int slot) { f_40218_ = container; this.slot = slot; }

    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); } // getItem
    public void m_5852_(ItemStack stack) { f_40218_.m_6836_(slot, stack); } // set
    public boolean m_5857_(ItemStack stack) { return true; } // mayPlace
    public boolean m_8010_(Player player) { return true; } // mayPickup
    /**
     * Fixed cap of 64 here; Minecraft caps at the container's max stack size, which defaults to
     * 64.
     */
    public int m_5866_(ItemStack stack) { return Math.min(64, stack.m_41741_()); } // getMaxStackSize
    public boolean m_150651_(Player player) { return m_8010_(player) && m_5857_(m_7993_()); } // allowModification
    public void onTake(Player player, ItemStack stack) {} // m_142406_

    public ItemStack m_6201_(int n) { // remove: split up to n off the slot's stack
        ItemStack stack = m_7993_(), part = stack.m_41620_(n);
        m_5852_(stack);
        return part;
    }
    public ItemStack m_150647_(int count, int max, Player player) { // safeTake: up to max, by the slot's take rules
        if (!m_8010_(player) || !m_150651_(player) && max < m_7993_().m_41613_()) return ItemStack.f_41583_;
        ItemStack taken = m_6201_(Math.min(count, max));
        if (!taken.m_41619_()) onTake(player, taken);
        return taken;
    }
    public ItemStack m_150659_(ItemStack stack) { return m_150656_(stack, stack.m_41613_()); } // safeInsert
    public ItemStack m_150656_(ItemStack stack, int n) { // safeInsert: as much as fits, shrinking stack
        ItemStack here = m_7993_();
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        int k = Math.min(Math.min(n, stack.m_41613_()), m_5866_(stack) - here.m_41613_());
        if (here.m_41619_()) m_5852_(stack.m_41620_(k));
        else if (ItemStack.m_150942_(here, stack)) {
            stack.m_41774_(k);
            here.m_41769_(k);
            m_5852_(here);
        }
        return stack;
    }
}
