// Stand-in for net.minecraft.world.level.block.state.BlockState: a block state.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, ?> definition) { super(block, values, definition); }
}
