// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider: renderer factory.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        public ItemRenderer m_174025_() { return Minecraft.m_91087_().m_91291_(); } // getItemRenderer
        /**
         * An unregistered layer throws NullPointerException here, not IllegalArgumentException as
         * in Minecraft.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) { return RegisterLayerDefinitions.LAYERS.get(layer).get().m_171564_(); } // bakeLayer
    }
}
