// Stand-in for net.minecraft.world.level.block.HorizontalDirectionalBlock: a facing block.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    /**
     * Minecraft lists these north, east, south, west.
     */
    public static final DirectionProperty f_54117_ = new DirectionProperty("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST); // FACING

    protected HorizontalDirectionalBlock(Properties p) { super(p); }
}
