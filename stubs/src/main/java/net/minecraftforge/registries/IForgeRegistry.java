// Stand-in for net.minecraftforge.registries.IForgeRegistry: id <-> object.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getKey(V value);

    V getValue(ResourceLocation key);

    void register(ResourceLocation key, V value);

    /**
     * Only in this stub; Forge offers getEntries.
     */
    Map<ResourceLocation, V> entries(); // plain
}
