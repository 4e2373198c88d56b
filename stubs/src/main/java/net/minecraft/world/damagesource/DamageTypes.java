// Stand-in for net.minecraft.world.damagesource.DamageTypes: type keys.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public interface DamageTypes {
    ResourceKey<DamageType> f_268671_ = key("fall"), ARROW = key("arrow"), PLAYER_ATTACK = key("player_attack"), // f_268671_: FALL
            MAGIC = key("magic"), ON_FIRE = key("on_fire"), MOB_ATTACK = key("mob_attack");

    private static ResourceKey<DamageType> key(String name) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name)); }
}
