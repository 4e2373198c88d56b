/*
 * Draws a canvas block entity's glyph as one textured square, canvasSize blocks wide and centred
 * on the block, so sizes above 1 reach over neighbouring cells. The pose is first turned about the
 * block centre to match the facing, and then the vertex helper writes four corners just in front
 * of the board.
 */
package com.belmetro.wkartifacts.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.belmetro.wkartifacts.block.GlyphCanvasBlock;
import com.belmetro.wkartifacts.block.entity.GlyphCanvasBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the canvas glyph as a square of canvasSize blocks on the face the block faces.
 */
public class GlyphCanvasRenderer implements BlockEntityRenderer<GlyphCanvasBlockEntity> {

    // Same order as GlyphCanvasItem's glyphs
    private static final ResourceLocation[] TEXTURES = {
            glyph("delta"), glyph("kappa"), glyph("lambda"), glyph("rho"), glyph("zeta")
    };

    // Just in front of the one-pixel board
    private static final float DEPTH = -0.5F + 1.0F / 16.0F + 0.001F;

    public GlyphCanvasRenderer(BlockEntityRendererProvider.Context context) {
    }

    private static ResourceLocation glyph(String name) {
        return new ResourceLocation("wkartifacts", "textures/glyph/" + name + ".png");
    }

    @Override
    public void m_6922_(GlyphCanvasBlockEntity canvas, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // South needs no turn because the unrotated quad already sits on the north side of the
        // cell with its normal toward +Z, which matches the south-facing board.
        float angle = switch (canvas.m_58900_().m_61143_(GlyphCanvasBlock.f_54117_)) {
            case EAST -> 90.0F;
            case NORTH -> 180.0F;
            case WEST -> 270.0F;
            default -> 0.0F;
        };
        // For example, a size of 3 gives half 1.5, so the corners run from -1.5 to 1.5 around the
        // block centre.
        float half = canvas.getCanvasSize() / 2.0F;

        poseStack.m_85836_();

        // Turn around the block centre so +Z points out of the wall
        poseStack.m_252880_(0.5F, 0.5F, 0.5F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));

        // An index outside 0 to 4 throws here, since the texture array has five entries.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEXTURES[canvas.getGlyphIndex()]));
        PoseStack.Pose pose = poseStack.m_85850_();
        // Corners go counter-clockwise as seen from +Z, and v is 1 at the bottom because texture v
        // grows downward.
        vertex(vc, pose, -half, -half, 0.0F, 1.0F, packedLight, packedOverlay);
        vertex(vc, pose, half, -half, 1.0F, 1.0F, packedLight, packedOverlay);
        vertex(vc, pose, half, half, 1.0F, 0.0F, packedLight, packedOverlay);
        vertex(vc, pose, -half, half, 0.0F, 0.0F, packedLight, packedOverlay);

        poseStack.m_85849_();
    }

    /**
     * Every vertex is opaque white, so the texture shows unchanged, and it is lit with the block's
     * packed light; the position goes through the pose matrix and the +Z normal through its normal
     * matrix.
     */
    private static void vertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float u, float v, int light, int overlay) {
        vc.m_252986_(pose.m_252922_(), x, y, DEPTH)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(overlay)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F)
                .m_5752_();
    }
}
