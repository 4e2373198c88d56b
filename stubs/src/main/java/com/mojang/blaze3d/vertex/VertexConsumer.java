// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer: vertex sink.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z); // vertex
    VertexConsumer m_6122_(int r, int g, int b, int a); // color
    VertexConsumer m_7421_(float u, float v); // uv
    VertexConsumer m_86008_(int overlay); // overlayCoords
    VertexConsumer m_85969_(int light); // uv2
    VertexConsumer m_5601_(float x, float y, float z); // normal
    void m_5752_(); // endVertex

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { // vertex
        Vector4f v = pose.transform(new Vector4f(x, y, z, 1));
        return m_5483_(v.x, v.y, v.z);
    }

    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { // normal
        Vector3f n = normal.transform(new Vector3f(x, y, z));
        return m_5601_(n.x, n.y, n.z);
    }

    default VertexConsumer m_85950_(float r, float g, float b, float a) { // color
        return m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
    }
}
