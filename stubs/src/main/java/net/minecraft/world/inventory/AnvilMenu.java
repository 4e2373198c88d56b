// Stand-in for net.minecraft.world.inventory.AnvilMenu: repair or rename for a level cost.
package net.minecraft.world.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;

public class AnvilMenu extends ItemCombinerMenu {
    private final DataSlot cost = DataSlot.m_39401_();
    private String itemName;
    public int anvilDamage; // how often taking a result damaged the anvil

    public AnvilMenu(int containerId, Inventory inv) { super(containerId, inv); }

    public int m_39028_() { return cost.m_6501_(); } // getCost
    public void m_39020_(String name) { itemName = name; createResult(); } // setItemName

    private static int repairCost(ItemStack stack) { return stack.m_41782_() ? stack.m_41783_().m_128451_("RepairCost") : 0; }

    /**
     * Only same-item repair and renaming happen here; Minecraft also uses repair materials, merges
     * enchantments and refuses costs of 40 levels in survival.
     */
    @Override public void createResult() {
        ItemStack left = inputSlots.m_8020_(0), right = inputSlots.m_8020_(1), out = left.m_41777_();
        int added = 0;
        if (!right.m_41619_()) {
            if (!right.m_150930_(left.m_41720_()) || !left.m_41763_()) out = ItemStack.f_41583_;
            else { // durability of both plus 12% of the maximum
                int max = left.m_41776_(), damage = max - (2 * max - left.m_41773_() - right.m_41773_() + max * 12 / 100);
                if (damage < left.m_41773_()) {
                    out.m_41721_(damage);
                    added += 2;
                }
            }
        }
        if (!out.m_41619_() && itemName != null && !itemName.isBlank() && !itemName.equals(left.m_41786_().getString())) {
            out.m_41714_(Component.m_237113_(itemName));
            added++;
        }
        cost.m_6422_(repairCost(left) + repairCost(right) + added);
        if (added <= 0) out = ItemStack.f_41583_;
        if (!out.m_41619_()) out.m_41784_().m_128405_("RepairCost", Math.max(repairCost(left), repairCost(right)) * 2 + 1);
        resultSlots.m_6836_(0, out);
    }

    /**
     * No levels are charged and anvilDamage only counts up, unlike Minecraft, which takes the cost
     * and damages the anvil block.
     */
    @Override protected void onTake(Player player, ItemStack stack) {
        AnvilRepairEvent event = new AnvilRepairEvent(player, inputSlots.m_8020_(0), inputSlots.m_8020_(1), stack);
        MinecraftForge.EVENT_BUS.post(event);
        inputSlots.m_6836_(0, ItemStack.f_41583_);
        inputSlots.m_6836_(1, ItemStack.f_41583_);
        cost.m_6422_(0);
        if (!player.m_150110_().f_35937_ && player.m_217043_().m_188501_() < event.getBreakChance()) anvilDamage++;
    }
}
