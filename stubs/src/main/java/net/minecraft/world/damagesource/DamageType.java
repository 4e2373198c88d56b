// Stand-in for net.minecraft.world.damagesource.DamageType: damage kind.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
