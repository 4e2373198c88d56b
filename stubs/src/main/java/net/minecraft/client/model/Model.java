// Stand-in for net.minecraft.client.model.Model: a model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    /**
     * Drops renderType, which Minecraft's Model keeps.
     */
    protected Model(Function<ResourceLocation, RenderType> renderType) {}

    public abstract void m_7695_(PoseStack pose, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a); // renderToBuffer
}
