// Stand-in for net.minecraft.world.damagesource.DamageSource: type and attacker.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> type, Entity direct, Entity m_7639_) { // m_7639_: getEntity, the attacker
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }
}
