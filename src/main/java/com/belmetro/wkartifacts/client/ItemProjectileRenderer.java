/*
 * Base renderer for projectiles shown as an item: each subclass only supplies the stack. The
 * render method rotates the pose by the entity's yaw and pitch, has the item renderer draw that
 * stack in ground display, restores the pose and then hands over to the superclass.
 */
package com.belmetro.wkartifacts.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Draws a flying entity as an item, turned to the entity's yaw and pitch.
 */
public abstract class ItemProjectileRenderer<T extends Entity> extends EntityRenderer<T> {

    // Item textures live on the block atlas
    private static final ResourceLocation ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    private final ItemRenderer itemRenderer;

    protected ItemProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    protected abstract ItemStack getItem(T entity);

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Point the item's diagonal along the flight direction
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_() - 90.0F));
        // Pitch is applied after yaw, so it tilts within the already turned frame; reversing the
        // two rotations would tilt the item in the wrong plane.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.m_146909_() - 45.0F));

        // The entity id is passed as the random seed, so an item model with random parts looks the
        // same every frame for one entity.
        this.itemRenderer.m_269128_(getItem(entity), ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());

        // Popping first keeps the rotation out of whatever the superclass draws.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull T entity) {
        return ATLAS;
    }
}
