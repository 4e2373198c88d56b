// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour: shapes; state base.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final boolean f_60443_; // hasCollision

    protected BlockBehaviour(Properties p) { f_60443_ = p.collision; }

    public VoxelShape m_5940_(BlockState s, BlockGetter level, BlockPos pos, CollisionContext c) { return Shapes.m_83144_(); }
    public VoxelShape m_5939_(BlockState s, BlockGetter level, BlockPos pos, CollisionContext c) { return f_60443_ ? m_5940_(s, level, pos, c) : Shapes.m_83040_(); }

    public static class Properties {
        boolean collision = true;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60910_() { collision = false; return this; }
        public Properties m_60966_() { return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block b, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, ?> d) { super(b, values, d); }

        public Block m_60734_() { return f_61112_; }
        public boolean m_60713_(Block b) { return f_61112_ == b; }
        public boolean m_204336_(TagKey<Block> tag) { return f_61112_.tags.contains(tag); }
        public boolean m_60795_() { return f_61112_ == Blocks.f_50016_; } // isAir
        /**
         * Only air and water accept placement here, whatever the context; Minecraft decides per
         * block, so it also lets replaceable plants or snow layers be placed over.
         */
        public boolean m_60629_(BlockPlaceContext c) { return m_60795_() || m_60713_(Blocks.f_49990_); }
        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return f_61112_.m_5940_((BlockState) this, level, pos, CollisionContext.m_82749_()); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return f_61112_.m_5939_((BlockState) this, level, pos, CollisionContext.m_82749_()); }
    }
}
