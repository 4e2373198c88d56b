// Stand-in for net.minecraft.world.level.ClipContext: a block ray.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public record ClipContext(Vec3 m_45702_, Vec3 m_45693_, Block block, Fluid fluid, Entity entity) { // getFrom, getTo
    public enum Block { COLLIDER, OUTLINE }
    public enum Fluid { NONE }

    public VoxelShape m_45694_(BlockState s, BlockGetter level, BlockPos pos) { return block == Block.COLLIDER ? s.m_60812_(level, pos) : s.m_60808_(level, pos); } // getBlockShape
}
