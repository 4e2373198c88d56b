// Stand-in for net.minecraft.world.inventory.InventoryMenu: the player's inventory, slot i = slot i.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inv, boolean active, Player owner) {
        super(0);
        addInventorySlots(inv);
    }
}
