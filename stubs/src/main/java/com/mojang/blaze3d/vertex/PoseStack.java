// Stand-in for com.mojang.blaze3d.vertex.PoseStack: a matrix stack.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f(), new Matrix3f())));

    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); } // translate
    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); } // translate
    public void m_252781_(Quaternionf q) { m_85850_().pose.rotate(q); m_85850_().normal.rotate(q); } // mulPose


    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(m_85850_().pose), new Matrix3f(m_85850_().normal))); } // pushPose
    public void m_85849_() { poses.removeLast(); } // popPose
    public Pose m_85850_() { return poses.getLast(); } // last

    public record Pose(Matrix4f pose, Matrix3f normal) {
        public Matrix4f m_252922_() { return pose; } // pose
        public Matrix3f m_252943_() { return normal; } // normal
    }
}
