/*
 * Checks a dedicated-server load. Before it, registry objects throw when read. After it, the mod's
 * registry entries, network channel, creative tab and event listeners are all present. ours counts
 * registry keys in the wkartifacts namespace. listeners keeps each listener name up to its last
 * dot, deduplicated, giving the class names subscribed to a bus.
 */
package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import java.util.List;

import com.belmetro.wkartifacts.event.TrinketEvents;
import com.belmetro.wkartifacts.network.NetworkHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

// J1: Forge loads the mod from mods.toml and its registries, channel, tab and subscribers fill in
class LoadingTest {

    private static long ours(IForgeRegistry<?> registry) {
        return registry.entries().keySet().stream().filter(id -> id.m_135827_().equals("wkartifacts")).count();
    }

    private static List<String> listeners(Object bus) {
        return ((EventBus) bus).listeners.stream().map(l -> l.name().substring(0, l.name().lastIndexOf('.'))).distinct().toList();
    }

    @Test
    void loadingFillsTheRegistriesChannelTabAndBuses() {
        // Before load the RegistryObject holds no value, so get throws.
        assertThrows(RuntimeException.class, () -> WKArtifacts.TRANSLOCATOR.get());
        ModHost.load(Dist.DEDICATED_SERVER);

        assertEquals(1, ours(ForgeRegistries.BLOCKS));
        // 27 items are registered, but the tab shows only 26.
        assertEquals(27, ours(ForgeRegistries.ITEMS));
        assertEquals(1, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(4, ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(36, ours(ForgeRegistries.SOUND_EVENTS));
        assertSame(WKArtifacts.ADD_TABLE.get(), ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("wkartifacts", "add_table")));
        assertEquals(new ResourceLocation("wkartifacts", "translocator"), ForgeRegistries.ITEMS.getKey(WKArtifacts.TRANSLOCATOR.get()));

        assertEquals(new ResourceLocation("wkartifacts", "main"), NetworkHandler.INSTANCE.name);
        // The channel has four messages, with ids 0 to 3.
        assertEquals(List.of(0, 1, 2, 3), List.copyOf(NetworkHandler.INSTANCE.messages.keySet()));

        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("wkartifacts", "wkartifacts_tab"));
        List<ItemStack> items = tab.displayItems();
        // The tab lists REBAR_SPEAR first and POUCH last, and uses ARTIFACT_CORE as its icon.
        assertEquals(26, items.size());
        assertSame(WKArtifacts.REBAR_SPEAR.get(), items.get(0).m_41720_());
        assertSame(WKArtifacts.POUCH.get(), items.get(25).m_41720_());
        assertSame(WKArtifacts.ARTIFACT_CORE.get(), tab.m_40787_().m_41720_());

        // The server Dist leaves the client-only subscribers out
        assertEquals(List.of(ModCreativeTabs.class.getName()),
                listeners(FMLJavaModLoadingContext.get().getModEventBus()).stream().filter(n -> n.startsWith("com.belmetro")).toList());
        // Four classes listen on the Forge bus; they are compared sorted, so registration order
        // does not matter.
        assertEquals(List.of("com.belmetro.wkartifacts.event.PlayerEvents", "com.belmetro.wkartifacts.event.SpearRecallHandler",
                        TrinketEvents.class.getName(), TrinketEvents.ModEvents.class.getName()),
                listeners(MinecraftForge.EVENT_BUS).stream().sorted().toList());
    }
}
