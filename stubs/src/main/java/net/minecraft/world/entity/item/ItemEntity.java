// Stand-in for net.minecraft.world.entity.item.ItemEntity: a dropped stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    ItemStack item;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    /**
     * Unlike Minecraft, no random starting motion is given; the stack is just placed.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.f_20461_, level); m_6034_(x, y, z); item = stack; }

    protected void m_8097_() {}
    public ItemStack m_32055_() { return item; } // getItem
}
