// Stand-in for net.minecraft.world.phys.shapes.VoxelShape: boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> m_83299_) {} // toAabbs
