// Stand-in for net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext: the mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    /**
     * One bus; Forge keeps one per mod.
     */
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final EventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    public IEventBus getModEventBus() { return modEventBus; }
}
