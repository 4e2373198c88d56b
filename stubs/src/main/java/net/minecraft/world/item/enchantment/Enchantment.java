// Stand-in for net.minecraft.world.item.enchantment.Enchantment: an enchantment type.
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
}
