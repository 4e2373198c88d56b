// Stand-in for net.minecraft.world.item.SwordItem: a tiered weapon; hits cost 1 durability.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties props) {
        super(tier, props);
        attackDamage = attackDamageModifier + tier.m_6631_();
    }

    public float m_43299_() { return attackDamage; } // getDamage: bonus over the 1 of a bare hand

    @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { // hurtEnemy
        // The break callback does nothing, where Minecraft broadcasts the main-hand break event.
        stack.m_41622_(1, attacker, e -> {});
        return true;
    }

    @Override public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return ToolActions.DEFAULT_SWORD_ACTIONS.contains(action);
    }
}
