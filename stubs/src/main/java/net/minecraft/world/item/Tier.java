// Stand-in for net.minecraft.world.item.Tier: a tool material.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_(); // getUses

    float m_6631_(); // getAttackDamageBonus
}
