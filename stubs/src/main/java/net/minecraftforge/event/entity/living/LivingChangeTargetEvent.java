// Stand-in for net.minecraftforge.event.entity.living.LivingChangeTargetEvent: a mob picks a target.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    /**
     * No setter here; Forge lets listeners replace the target.
     */
    private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity mob, LivingEntity newTarget) {
        super(mob);
        this.newTarget = newTarget;
    }

    public LivingEntity getNewTarget() { return newTarget; }
}
