// Stand-in for net.minecraft.world.entity.MobCategory: spawn groups.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
