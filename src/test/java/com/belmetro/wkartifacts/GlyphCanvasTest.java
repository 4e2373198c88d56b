/*
 * Drives one glyph canvas stack through a series of uses. Sneak-use changes its glyph, and
 * sneak-use on a block changes its size. A plain use on a top face places nothing, and a use on a
 * stone wall places the canvas. The block is then read on both server and client. The server
 * player is also made the client's player, so the block entity sync and a rendered frame can be
 * checked in the same test. span gives a quad's extent along one axis as max minus min, so a quad
 * lying flat in z has a z span of 0.
 */
package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.ToDoubleFunction;

import org.junit.jupiter.api.Test;

import com.belmetro.wkartifacts.block.GlyphCanvasBlock;
import com.belmetro.wkartifacts.block.entity.GlyphCanvasBlockEntity;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

// J13: the glyph canvas cycles its glyph and size, is placed on a wall and shown on the client
class GlyphCanvasTest {

    private static double span(List<Vertex> quad, ToDoubleFunction<Vertex> axis) {
        return quad.stream().mapToDouble(axis).max().getAsDouble() - quad.stream().mapToDouble(axis).min().getAsDouble();
    }

    @Test
    void canvasCyclesGlyphAndSizeThenHangsOnAWallAndIsDrawnOnTheClient() {
        ModHost.load(Dist.CLIENT);
        ServerLevel level = ModHost.level();
        ServerPlayer player = ModHost.player(level);
        ModHost.client(player);
        ItemStack stack = ModHost.hold(player, WKArtifacts.GLYPH_CANVAS);
        // Two items, so the count can show that one placement used up exactly one.
        stack.m_41764_(2);

        // While sneaking, use changes GlyphIndex and use on a block changes CanvasSize, instead of
        // placing.
        player.m_20260_(true);
        player.useItem(MAIN_HAND);
        assertEquals(1, stack.m_41783_().m_128451_("GlyphIndex")); // delta → kappa
        player.useItemOn(new BlockPos(2, 0, 0), Direction.UP, MAIN_HAND);
        assertEquals(2, stack.m_41783_().m_128451_("CanvasSize"));
        player.m_20260_(false);

        player.useItemOn(new BlockPos(2, 0, 0), Direction.UP, MAIN_HAND); // a top face: nothing placed
        assertTrue(level.m_8055_(new BlockPos(2, 1, 0)).m_60795_());
        // The refused placement keeps both items.
        assertEquals(2, stack.m_41613_());

        // A single stone block at (0,1,3); clicking its NORTH face puts the canvas one block
        // north, at (0,1,2), facing NORTH.
        ModHost.fill(level, Blocks.f_50069_, 0, 1, 3, 0, 1, 3);
        BlockPos at = new BlockPos(0, 1, 2);
        player.useItemOn(new BlockPos(0, 1, 3), Direction.NORTH, MAIN_HAND);
        assertEquals(Direction.NORTH, level.m_8055_(at).m_61143_(GlyphCanvasBlock.f_54117_));
        GlyphCanvasBlockEntity placed = (GlyphCanvasBlockEntity) level.m_7702_(at);
        // The placed block entity carries the stack's glyph 1 and size 2.
        assertEquals(List.of(1, 2), List.of(placed.getGlyphIndex(), placed.getCanvasSize()));
        assertEquals(1, stack.m_41613_());

        // The client got the block and its block entity's update tag; a frame draws kappa two blocks wide, facing out
        Minecraft mc = Minecraft.m_91087_();
        GlyphCanvasBlockEntity shown = (GlyphCanvasBlockEntity) mc.f_91073_.m_7702_(at);
        assertEquals(List.of(1, 2), List.of(shown.getGlyphIndex(), shown.getCanvasSize()));
        mc.render(0);
        // Selects the buffer whose render type uses the kappa texture; a frame that drew nothing
        // with it makes get return null and fails here.
        List<Vertex> quad = mc.buffers.buffers.get(RenderType.m_110458_(new ResourceLocation("wkartifacts", "textures/glyph/kappa.png"))).vertices;
        assertEquals(4, quad.size());
        assertEquals(2, span(quad, v -> v.x), 1e-4);
        assertEquals(2, span(quad, v -> v.y), 1e-4);
        assertEquals(0, span(quad, v -> v.z), 1e-4);
        // A 2 by 2 quad that is flat in z, with normal z of -1, points toward negative z, which is
        // the NORTH side the canvas faces.
        assertEquals(-1, quad.get(0).nz, 1e-4);
    }
}
