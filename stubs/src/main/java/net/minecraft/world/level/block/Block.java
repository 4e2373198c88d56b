// Stand-in for net.minecraft.world.level.block.Block: a block kind.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

/**
 * Asking this block for its item casts it to Item and throws; Minecraft returns its item or air.
 */
public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    BlockState defaultState;
    public final Set<TagKey<Block>> tags = new HashSet<>();

    public Block(BlockBehaviour.Properties p) {
        super(p);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
        m_7926_(b);
        f_49792_ = b.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {}
    protected final void m_49959_(BlockState s) { defaultState = s; }
    public final BlockState m_49966_() { return defaultState; }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.m_83048_(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
}
