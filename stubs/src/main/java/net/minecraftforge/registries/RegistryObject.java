// Stand-in for net.minecraftforge.registries.RegistryObject: filled by its RegisterEvent.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    public static <T> RegistryObject<T> of(ResourceLocation id, T value) { // plain: filled
        RegistryObject<T> o = new RegistryObject<>(id);
        o.value = value;
        return o;
    }

    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
    public ResourceLocation getId() { return id; }
}
