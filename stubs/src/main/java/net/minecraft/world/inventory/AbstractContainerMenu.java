// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu: slots plus the stack on the cursor.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots
    public final int f_38840_; // containerId
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(int containerId) { f_38840_ = containerId; }

    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; } // addSlot
    protected void addInventorySlots(Inventory inv) { // inventory slots 0..35
        for (int i = 0; i < 36; i++) m_38897_(new Slot(inv, i));
    }
    public Slot m_38853_(int index) { return f_38839_.get(index); } // getSlot
    public ItemStack m_142621_() { return carried; } // getCarried
    public void m_142503_(ItemStack stack) { carried = stack; } // setCarried

    public void clicked(int index, ClickAction action, Player player) { // a mouse click on a slot
        Slot slot = f_38839_.get(index);
        ItemStack in = slot.m_7993_();
        SlotAccess access = new SlotAccess() {
            public ItemStack m_142196_() { return carried; }
            public boolean m_142104_(ItemStack stack) { carried = stack; return true; }
        };
        if (carried.m_41720_().m_142207_(carried, slot, action, player)
                || in.m_41720_().m_142305_(in, carried, slot, action, player, access)) return;
        boolean all = action == ClickAction.PRIMARY;
        if (in.m_41619_()) {
            slot.m_150656_(carried, all ? carried.m_41613_() : 1);
        } else if (carried.m_41619_()) {
            if (!slot.m_8010_(player)) return;
            // Minecraft goes through tryRemove, which also checks allowModification; this stub
            // only asks mayPickup.
            carried = slot.m_6201_(all ? in.m_41613_() : (in.m_41613_() + 1) / 2);
            slot.onTake(player, carried);
        } else if (slot.m_5857_(carried)) {
            // Unlike Minecraft, swaps skip the max-size check, and a refused but matching carried
            // stack is not topped up from the slot.
            if (ItemStack.m_150942_(in, carried)) slot.m_150656_(carried, all ? carried.m_41613_() : 1);
            else {
                slot.m_5852_(carried);
                carried = in;
            }
        }
    }

    public void m_6877_(Player player) { // removed: the cursor stack goes back to the player
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
        carried = ItemStack.f_41583_;
    }
}
