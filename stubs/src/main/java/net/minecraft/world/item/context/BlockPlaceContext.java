// Stand-in for net.minecraft.world.item.context.BlockPlaceContext: a use-on that places a block.
package net.minecraft.world.item.context;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext c) { super(c.level, c.player, c.hand, c.stack, c.hit); }
}
