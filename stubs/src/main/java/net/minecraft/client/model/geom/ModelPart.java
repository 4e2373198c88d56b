// Stand-in for net.minecraft.client.model.geom.ModelPart: a baked part.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.Quaternionf;

public final class ModelPart {
    private static final int[][] FACES = {{0, 4, 6, 2, -1, 0, 0}, {1, 3, 7, 5, 1, 0, 0}, {0, 1, 5, 4, 0, -1, 0}, // 4 corners
            {2, 6, 7, 3, 0, 1, 0}, {0, 2, 3, 1, 0, 0, -1}, {4, 5, 7, 6, 0, 0, 1}}; // (bits: max x, y, z), normal

    public record Cube(float x, float y, float z, float w, float h, float d, int u, int v) {}

    public float f_104203_, f_104204_, f_104205_; // xRot, yRot, zRot (radians)
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;
    private final float texWidth, texHeight;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose, float texWidth, float texHeight) {
        this.cubes = cubes; this.children = children; this.pose = pose; this.texWidth = texWidth; this.texHeight = texHeight;
        f_104203_ = pose.xRot(); f_104204_ = pose.yRot(); f_104205_ = pose.zRot();
    }

    /**
     * A missing child gives null here, unlike Minecraft, which throws NoSuchElementException.
     */
    public ModelPart m_171324_(String name) { return children.get(name); } // getChild

    public void m_104306_(PoseStack stack, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) { // render
        stack.m_85836_();
        stack.m_252880_(pose.x() / 16, pose.y() / 16, pose.z() / 16);
        stack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        PoseStack.Pose p = stack.m_85850_();
        for (Cube c : cubes) {
            for (int[] f : FACES) {
                for (int i = 0; i < 4; i++) {
                    // Every vertex gets the cube's single u,v as its texture coordinate, whereas
                    // Minecraft gives each face its own UV rectangle.
                    vc.m_252986_(p.m_252922_(), (c.x + (f[i] & 1) * c.w) / 16, (c.y + (f[i] >> 1 & 1) * c.h) / 16,
                                    (c.z + (f[i] >> 2 & 1) * c.d) / 16).m_85950_(r, g, b, a).m_7421_(c.u / texWidth, c.v / texHeight)
                            .m_86008_(overlay).m_85969_(light).m_252939_(p.m_252943_(), f[4], f[5], f[6]).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(stack, vc, light, overlay, r, g, b, a);
        stack.m_85849_();
    }
}
