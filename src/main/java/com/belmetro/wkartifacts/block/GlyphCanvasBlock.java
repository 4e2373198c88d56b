/*
 * A wall canvas block with a horizontal facing that defaults to north. Its outline is a one-pixel
 * board on the side of the cell opposite the facing. Each placed block gets a
 * GlyphCanvasBlockEntity that holds what the canvas shows.
 */
package com.belmetro.wkartifacts.block;

import com.belmetro.wkartifacts.block.entity.GlyphCanvasBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class GlyphCanvasBlock extends HorizontalDirectionalBlock implements EntityBlock {
    // One pixel thick, flat against the wall behind the facing
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(0, 0, 15, 16, 16, 16);
    /**
     * Units are sixteenths of a block, so facing south puts the board at z 0 to 1, which is the
     * north edge of the cell.
     */
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 1);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(15, 0, 0, 16, 16, 16);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(0, 0, 0, 1, 16, 16);

    public GlyphCanvasBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Setting FACING here only works because the builder method below adds it to the state
        // definition; without that, this call throws.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    @NotNull
    public VoxelShape m_5940_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // NORTH and any other value fall to the default, though a horizontal facing only ever
        // holds the four compass directions.
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SOUTH_SHAPE;
            case WEST -> WEST_SHAPE;
            case EAST -> EAST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new GlyphCanvasBlockEntity(pos, state);
    }
}
