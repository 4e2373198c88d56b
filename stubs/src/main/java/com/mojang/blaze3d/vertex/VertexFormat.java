// Stand-in for com.mojang.blaze3d.vertex.VertexFormat: a vertex layout.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { DEBUG_LINES, QUADS }
}
