// Stand-in for net.minecraftforge.common.extensions.IForgeItem: Forge's item hooks with their defaults.
package net.minecraftforge.common.extensions;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.ToolAction;

public interface IForgeItem {
    default boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }
    default boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack);
    }
    default boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    /**
     * Ignores the enchantment; Forge's default asks whether the enchantment's category accepts the
     * item.
     */
    default boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return stack.m_41720_().m_8120_(stack); }
    default <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) { return amount; }
    default boolean onLeftClickEntity(ItemStack stack, Player player, Entity target) { return false; }
    default boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) { return false; }
    default boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
}
