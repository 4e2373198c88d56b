// Stand-in for net.minecraft.world.level.storage.loot.LootDataResolver: tables by id.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class LootDataResolver {
    public LootTable m_278676_(ResourceLocation id) { return LootTable.load(id); } // getLootTable
}
