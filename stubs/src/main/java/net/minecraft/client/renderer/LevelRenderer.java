// Stand-in for net.minecraft.client.renderer.LevelRenderer: line boxes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

public class LevelRenderer {
    // renderLineBox: 12 edges, normals along them
    public static void m_109608_(PoseStack pose, VertexConsumer vc, double minX, double minY, double minZ,
                                 double maxX, double maxY, double maxZ, float r, float g, float b, float a) {
        PoseStack.Pose p = pose.m_85850_();
        double[][] c = {{minX, maxX}, {minY, maxY}, {minZ, maxZ}};
        for (int i = 0; i < 8; i++) for (int axis = 0; axis < 3; axis++) if ((i >> axis & 1) == 0) for (int e : new int[] {i, i | 1 << axis})
            vc.m_252986_(p.m_252922_(), (float) c[0][e & 1], (float) c[1][e >> 1 & 1], (float) c[2][e >> 2 & 1]).m_85950_(r, g, b, a)
                    .m_252939_(p.m_252943_(), axis == 0 ? 1 : 0, axis == 1 ? 1 : 0, axis == 2 ? 1 : 0).m_5752_();
    }
}
