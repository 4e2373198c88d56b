// Stand-in for net.minecraft.world.entity.player.Inventory: slots 0-35, offhand 36.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    public int f_35977_; // selected
    public final Player f_35978_; // player

    public Inventory(Player player) { f_35978_ = player; }

    /**
     * Any slot from 36 up is the offhand here; Minecraft puts armor at 36 to 39 and the offhand at
     * 40.
     */
    public ItemStack m_8020_(int slot) { return slot < 36 ? f_35974_.get(slot) : f_35976_.get(0); }
    public void m_6836_(int slot, ItemStack s) { if (slot < 36) f_35974_.set(slot, s); else f_35976_.set(0, s); }

    public boolean m_36054_(ItemStack s) { // add: into like stacks, then free slots; true when all went in
        for (ItemStack t : f_35974_) if (!t.m_41619_() && ItemStack.m_150942_(t, s)) t.m_41769_(s.m_41620_(t.m_41741_() - t.m_41613_()).m_41613_());
        for (int i = 0; i < 36 && !s.m_41619_(); i++) if (f_35974_.get(i).m_41619_()) f_35974_.set(i, s.m_41620_(s.m_41613_()));
        return s.m_41619_();
    }

    public void m_36068_() {
        for (int i = 0; i < 37; i++) {
            ItemStack s = m_8020_(i);
            if (!s.m_41619_()) s.m_41720_().m_6883_(s, f_35978_.m_9236_(), f_35978_, i % 36, f_35977_ == i);
        }
    }
}
