/*
 * Draws a RemoteNodeEntity with the node model and one texture. The entity's age plus the partial
 * tick is fed into the model's animation setup, and the model is drawn half a block above the
 * entity's origin. The push and pop bracket only the model draw, so the base renderer call
 * afterwards sees the original pose.
 */
package com.belmetro.wkartifacts.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.belmetro.wkartifacts.client.model.node;
import com.belmetro.wkartifacts.entity.RemoteNodeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Renderer for the Remote Node entity.
 */
public class RemoteNodeRenderer extends EntityRenderer<RemoteNodeEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("wkartifacts", "textures/entity/node.png");
    /**
     * Built once per renderer from the baked layer and reused for every node entity drawn.
     */
    private final node<RemoteNodeEntity> model;

    public RemoteNodeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new node<>(context.m_174023_(node.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(RemoteNodeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        
        // Entity age drives the model animation
        float ageInTicks = entity.f_19797_ + partialTicks;
        
        // Raise the model by half a block
        poseStack.m_85837_(0, 0.5, 0);
        
        // Only the age argument varies; the other animation inputs are passed as 0.
        this.model.m_6973_(entity, 0, 0, ageInTicks, 0, 0);
        
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        // Colour and alpha of 1.0 leave the texture's own colours unchanged.
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        
        poseStack.m_85849_();
        // Called after the pop, so anything the base renderer draws uses the untranslated pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull RemoteNodeEntity entity) {
        return TEXTURE;
    }
}
