// Stand-in for net.minecraft.resources.ResourceKey: registry key.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation id) { // createRegistryKey
        return new ResourceKey<>(new ResourceLocation("root"), id);
    }
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return new ResourceKey<>(registry.location, id);
    }
    public ResourceLocation m_135782_() { return location; }
}
