// Stand-in for net.minecraft.world.inventory.ItemCombinerMenu: inputs 0, 1 combined into result 2.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final Player player;
    protected final Container inputSlots = new Stacks(2, true), resultSlots = new Stacks(1, false);

    protected ItemCombinerMenu(int containerId, Inventory inv) {
        super(containerId);
        player = inv.f_35978_;
        m_38897_(new Slot(inputSlots, 0));
        m_38897_(new Slot(inputSlots, 1));
        // Minecraft's result slot asks the menu's mayPickup check before a take; this one only
        // refuses placing and allows any pickup.
        m_38897_(new Slot(resultSlots, 0) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public void onTake(Player p, ItemStack stack) { ItemCombinerMenu.this.onTake(p, stack); }
        });
        addInventorySlots(inv);
    }

    public abstract void createResult();

    protected abstract void onTake(Player player, ItemStack stack);

    private class Stacks implements Container {
        private final ItemStack[] stacks;
        private final boolean input;

        Stacks(int size, boolean input) {
            stacks = new ItemStack[size];
            java.util.Arrays.fill(stacks, ItemStack.f_41583_);
            this.input = input;
        }
        @Override public ItemStack m_8020_(int slot) { return stacks[slot]; }
        @Override public void m_6836_(int slot, ItemStack stack) {
            stacks[slot] = stack;
            if (input) createResult();
        }
    }
}
