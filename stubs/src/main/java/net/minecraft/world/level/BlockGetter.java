// Stand-in for net.minecraft.world.level.BlockGetter: block lookup.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);
    BlockEntity m_7702_(BlockPos pos);
    /**
     * Abstract here; Minecraft gives clip a default body.
     */
    BlockHitResult m_45547_(ClipContext ctx);
}
