// Stand-in for net.minecraftforge.registries.DeferredRegister: registers on RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = (ForgeRegistry<T>) registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        // Throws NoSuchElementException when no listed registry has this key; Forge accepts keys
        // of registries made later.
        return new DeferredRegister<>((ForgeRegistry<B>) ForgeRegistries.ALL.stream().filter(r -> key.equals(r.key)).findFirst().orElseThrow(), modid);
    }

    /**
     * No duplicate-name check here, unlike Forge, which throws IllegalArgumentException for a
     * repeated name.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> o = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) o, sup);
        return o;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, e -> {
            if (e.getForgeRegistry() == registry) entries.forEach((o, sup) -> registry.register(o.getId(), o.value = sup.get()));
        });
    }
}
