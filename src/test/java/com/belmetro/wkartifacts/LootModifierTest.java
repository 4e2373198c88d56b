/*
 * Loads the mod for a dedicated server, then rolls two vanilla chest tables once each and compares
 * what comes out: one mod item from the dungeon chest, nothing from the other.
 */
package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.api.distmarker.Dist;

// J20: the add_table modifier listed in the mod's data adds an artifact fragment to dungeon chests only
class LootModifierTest {

    /**
     * Loads the table named by the id and rolls it with a context built from that id and the
     * number 7. Each rolled stack is mapped through m_41720_ and m_5524_ to the string the
     * assertions compare.
     */
    private static List<String> roll(String table) {
        ResourceLocation id = new ResourceLocation(table);
        return LootTable.load(id).roll(new LootContext(id, 7)).stream().map(s -> s.m_41720_().m_5524_()).toList();
    }

    @Test
    void dungeonChestsGetAFragmentOtherTablesAreUnchanged() {
        ModHost.load(Dist.DEDICATED_SERVER);
        assertEquals(List.of("item.wkartifacts.artifact_fragment"), roll("minecraft:chests/simple_dungeon"));
        // An empty list shows the modifier adds nothing to a table other than the dungeon chest.
        assertEquals(List.of(), roll("minecraft:chests/desert_pyramid"));
    }
}
