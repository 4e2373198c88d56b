// Stand-in for net.minecraft.world.entity.Mob: target, experience.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public abstract class Mob extends LivingEntity {
    protected int f_21364_; // xpReward
    LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    protected int m_213860_() { return f_21364_; }
    public LivingEntity getTarget() { return target; }
    /**
     * Only deals attack damage; Minecraft's doHurtTarget also adds enchantment damage, knockback
     * and fire.
     */
    public boolean attack(LivingEntity victim) { return victim.m_6469_(new DamageSource(DamageTypes.MOB_ATTACK, this, this), (float) m_21133_(Attributes.f_22281_)); } // doHurtTarget

    public void setTarget(LivingEntity newTarget) {
        LivingChangeTargetEvent e = new LivingChangeTargetEvent(this, newTarget);
        if (!EVENT_BUS.post(e)) target = e.getNewTarget();
    }
}
