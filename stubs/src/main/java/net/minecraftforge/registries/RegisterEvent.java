// Stand-in for net.minecraftforge.registries.RegisterEvent: one per registry.
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }

    public IForgeRegistry<?> getForgeRegistry() { return registry; }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key.equals(registry.key)) consumer.accept(((ForgeRegistry<T>) registry)::register);
    }

    public interface RegisterHelper<T> {
        void register(ResourceLocation name, T value);
    }
}
