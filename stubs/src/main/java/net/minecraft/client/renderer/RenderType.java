// Stand-in for net.minecraft.client.renderer.RenderType: a render type.
package net.minecraft.client.renderer;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<ResourceLocation, RenderType> CUTOUT_NO_CULL = new HashMap<>();
    public final ResourceLocation texture;

    private RenderType(ResourceLocation texture) { this.texture = texture; }

    public static RenderType m_110458_(ResourceLocation texture) { return CUTOUT_NO_CULL.computeIfAbsent(texture, RenderType::new); } // entityCutoutNoCull
}
