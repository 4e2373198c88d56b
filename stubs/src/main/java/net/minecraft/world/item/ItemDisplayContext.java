// Stand-in for net.minecraft.world.item.ItemDisplayContext: item display contexts.
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, GUI, GROUND, FIXED }
