// Stand-in for net.minecraftforge.event.entity.player.CriticalHitEvent: crit check.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    private final boolean vanillaCritical;

    /**
     * Target and damage modifier are dropped, unlike Forge.
     */
    public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player);
        this.vanillaCritical = vanillaCritical;
    }

    public boolean isVanillaCritical() { return vanillaCritical; }
}
