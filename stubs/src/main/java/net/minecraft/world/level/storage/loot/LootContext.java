// Stand-in for net.minecraft.world.level.storage.loot.LootContext: one roll.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;

public class LootContext {
    public final Random random;
    private final ResourceLocation queriedLootTableId;
    private final LootDataResolver resolver = new LootDataResolver();

    public LootContext(ResourceLocation queriedLootTableId, long seed) { // plain
        this.queriedLootTableId = queriedLootTableId;
        this.random = new Random(seed);
    }

    public LootDataResolver m_278643_() { return resolver; } // getResolver
    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
}
