// Stand-in for net.minecraft.world.level.block.Blocks: vanilla blocks and ores.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;
import net.minecraftforge.registries.ForgeRegistries;
import static net.minecraft.tags.BlockTags.*;

public class Blocks {
    /**
     * Each block here is a plain Block whose only setting is whether it collides, so none has the
     * hardness or correct-tool rule Minecraft gives stone and the ores, and water is no liquid.
     */
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_().m_60910_())); // AIR
    public static final Block f_50069_ = reg("stone", new Block(Properties.m_284310_())); // STONE
    public static final Block f_49990_ = reg("water", new Block(Properties.m_284310_().m_60910_()) { // WATER
        public VoxelShape m_5940_(BlockState s, BlockGetter g, BlockPos p, CollisionContext c) { return Shapes.m_83040_(); }
    });
    public static final Block f_49997_ = ore("coal_ore", f_144262_), f_152469_ = ore("deepslate_coal_ore", f_144262_),
            f_49996_ = ore("iron_ore", f_144258_), f_152468_ = ore("deepslate_iron_ore", f_144258_),
            f_152505_ = ore("copper_ore", f_144264_), f_152506_ = ore("deepslate_copper_ore", f_144264_),
            f_49995_ = ore("gold_ore", f_13043_), f_152467_ = ore("deepslate_gold_ore", f_13043_),
            f_50089_ = ore("diamond_ore", f_144259_), f_152474_ = ore("deepslate_diamond_ore", f_144259_),
            f_50264_ = ore("emerald_ore", f_144263_), f_152479_ = ore("deepslate_emerald_ore", f_144263_),
            f_50173_ = ore("redstone_ore", f_144260_), f_152473_ = ore("deepslate_redstone_ore", f_144260_),
            f_50059_ = ore("lapis_ore", f_144261_), f_152472_ = ore("deepslate_lapis_ore", f_144261_),
            f_49998_ = ore("nether_gold_ore", f_13043_), f_50331_ = ore("nether_quartz_ore"), f_50722_ = ore("ancient_debris");

    @SafeVarargs
    private static Block ore(String name, TagKey<Block>... tags) {
        Block b = reg(name, new Block(Properties.m_284310_()));
        b.tags.addAll(List.of(tags));
        return b;
    }

    private static Block reg(String name, Block b) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), b);
        return b;
    }
}
