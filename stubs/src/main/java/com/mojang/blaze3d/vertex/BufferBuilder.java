// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder: records vertices.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class BufferBuilder implements VertexConsumer {
    public static class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int argb = -1, overlay, light;
    }

    public final List<Vertex> vertices = new ArrayList<>();
    public VertexFormat.Mode mode;
    private Vertex next = new Vertex();

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { this.mode = mode; vertices.clear(); } // begin

    public VertexConsumer m_5483_(double x, double y, double z) { next.x = (float) x; next.y = (float) y; next.z = (float) z; return this; }
    public VertexConsumer m_6122_(int r, int g, int b, int a) { next.argb = a << 24 | r << 16 | g << 8 | b; return this; }
    public VertexConsumer m_7421_(float u, float v) { next.u = u; next.v = v; return this; }
    public VertexConsumer m_86008_(int overlay) { next.overlay = overlay; return this; }
    public VertexConsumer m_85969_(int light) { next.light = light; return this; }
    public VertexConsumer m_5601_(float x, float y, float z) { next.nx = x; next.ny = y; next.nz = z; return this; }
    /**
     * Adds the vertex with no check that every element was set, unlike Minecraft, which throws on
     * an unfilled vertex.
     */
    public void m_5752_() { vertices.add(next); next = new Vertex(); }
}
