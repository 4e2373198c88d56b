// Stand-in for net.minecraft.client.main.Main: starts the game with the mod, says what it registered, ticks a world.
package net.minecraft.client.main;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Main {
    /**
     * Unlike Minecraft's Main, which parses the launch arguments and starts the game client, this
     * ignores args and only loads the mod, prints what it registered, its listeners and channels,
     * then ticks a test level.
     */
    public static void main(String[] args) {
        System.out.println("Loaded " + ModLoader.load(Dist.CLIENT).getClass().getName() + " on the client Dist");
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            var ids = registry.entries().keySet().stream().filter(id -> !id.m_135827_().equals("minecraft")).toList();
            System.out.println("registry " + registry.key.m_135782_() + ": " + ids.size() + " " + ids);
        }
        print("mod bus", (EventBus) FMLJavaModLoadingContext.get().getModEventBus());
        print("forge bus", (EventBus) MinecraftForge.EVENT_BUS);
        for (SimpleChannel channel : NetworkRegistry.channels)
            channel.messages.forEach((id, handler) -> System.out.println("channel " + channel.name + " message " + id + ": " + handler.type().getName()));

        ServerLevel level = new ServerLevel();
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) level.blocks.put(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 4, 0.5);
        level.m_7967_(player);
        for (int i = 0; i < 20; i++) level.tick();
        System.out.printf("ticked a level 20 times: game time %d, player at %.2f %.2f %.2f, on ground %b%n",
                level.m_46467_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_20096_());
    }

    private static void print(String name, EventBus bus) {
        bus.listeners.forEach(l -> System.out.println(name + ": " + l.name() + " <- " + l.type().getSimpleName()));
    }
}
