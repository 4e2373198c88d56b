// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder: boxes of a part.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); } // create
    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; } // texOffs

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) { // addBox
        cubes.add(new ModelPart.Cube(x, y, z, width, height, depth, u, v));
        return this;
    }
}
