// Stand-in for net.minecraftforge.registries.ForgeRegistry: two maps.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    public final ResourceKey<? extends Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<? extends Registry<V>> key) { this.key = key; }

    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
    @Override public V getValue(ResourceLocation id) { return byId.get(id); }
    @Override public Map<ResourceLocation, V> entries() { return byId; }

    /**
     * No lock or duplicate check here; Forge rejects registering into a frozen registry.
     */
    @Override public void register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
    }
}
