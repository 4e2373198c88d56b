// Stand-in for net.minecraft.client.renderer.item.ItemProperties: item model properties.
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
    }

    /**
     * Only registered ones; Minecraft also supplies built-in generic and damage properties.
     */
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) { // getProperty
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }
}
