// Stand-in for net.minecraft.network.syncher.EntityDataSerializers: serializers used.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
}
