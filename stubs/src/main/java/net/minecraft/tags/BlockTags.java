// Stand-in for net.minecraft.tags.BlockTags: ore tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144262_ = tag("coal_ores");
    public static final TagKey<Block> f_144258_ = tag("iron_ores");
    public static final TagKey<Block> f_144264_ = tag("copper_ores");
    public static final TagKey<Block> f_13043_ = tag("gold_ores");
    public static final TagKey<Block> f_144259_ = tag("diamond_ores");
    public static final TagKey<Block> f_144263_ = tag("emerald_ores");
    public static final TagKey<Block> f_144260_ = tag("redstone_ores");
    public static final TagKey<Block> f_144261_ = tag("lapis_ores");

    private static TagKey<Block> tag(String name) { return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name)); }
}
