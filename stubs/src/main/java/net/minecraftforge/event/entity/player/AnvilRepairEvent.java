// Stand-in for net.minecraftforge.event.entity.player.AnvilRepairEvent: anvil result taken.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilRepairEvent extends PlayerEvent {
    private final ItemStack output;
    private float breakChance = 0.12F;

    /**
     * The left and right inputs are dropped; Forge exposes both.
     */
    public AnvilRepairEvent(Player player, ItemStack left, ItemStack right, ItemStack output) {
        super(player);
        this.output = output;
    }

    public ItemStack getOutput() { return output; }
    public float getBreakChance() { return breakChance; }
    public void setBreakChance(float chance) { breakChance = chance; }
}
