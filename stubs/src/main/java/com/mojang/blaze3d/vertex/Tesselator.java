// Stand-in for com.mojang.blaze3d.vertex.Tesselator: records drawn batches.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    public final List<List<BufferBuilder.Vertex>> drawn = new ArrayList<>();

    public static Tesselator m_85913_() { return INSTANCE; } // getInstance
    public BufferBuilder m_85915_() { return builder; } // getBuilder
    /**
     * Stores the batch in drawn, whereas Minecraft draws it.
     */
    public void m_85914_() { drawn.add(List.copyOf(builder.vertices)); builder.vertices.clear(); } // end
}
