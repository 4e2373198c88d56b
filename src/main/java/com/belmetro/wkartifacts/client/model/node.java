/*
 * An entity model made of one part named core, an 8-unit cube centred on its origin, which turns
 * on two axes as the entity ages. The constructor looks up core by the name the static layer
 * factory gives it, so the two must agree on that name.
 */
package com.belmetro.wkartifacts.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public class node<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("wkartifacts", "node"), "main");
    private final ModelPart core;

    public node(ModelPart root) {
        // Throws if the baked root has no child called core.
        this.core = root.m_171324_("core");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        partdefinition.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);

        // A 32 by 32 texture fits the cube's box layout, which needs 2 × (8 + 8) = 32 pixels
        // across and 8 + 8 = 16 down.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Spin the core with the entity's age
        this.core.f_104204_ = ageInTicks * 0.1F;
        // The yaw grows 0.1 radians per tick, about one turn every 63 ticks; this pitch grows half
        // as fast, about one turn every 126 ticks.
        this.core.f_104203_ = ageInTicks * 0.05F;
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only core is drawn, with the caller's colour and alpha passed through unchanged.
        this.core.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
