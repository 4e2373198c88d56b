/*
 * Client-side overlay that outlines block positions passed in with a colour. updatePulses stamps
 * each position with its colour and the current wall-clock time, replacing any earlier entry. A
 * client tick listener drops entries older than 3000 ms. The level-render listener draws the
 * remaining entries as line boxes after translucent blocks, with depth testing off, and fades them
 * over the last 1500 ms. Being a ConcurrentHashMap, the shared map tolerates insertion and removal
 * while another method iterates it. If the headlamp check fails for the local player, every entry
 * is cleared instead of drawn.
 */
package com.belmetro.wkartifacts.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.belmetro.wkartifacts.event.TrinketEvents;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wkartifacts", value = Dist.CLIENT)
public class SonarRenderer {

    public static class SonarTarget {
        /**
         * Packed RGB value; only the low 24 bits are read when drawing.
         */
        public final int color;
        public long lastSeenTime;
        public SonarTarget(int color, long lastSeenTime) {
            this.color = color;
            this.lastSeenTime = lastSeenTime;
        }
    }

    private static final Map<BlockPos, SonarTarget> ACTIVE_PULSES = new ConcurrentHashMap<>();
    /**
     * Measured in wall-clock milliseconds, independent of game ticks.
     */
    private static final long PERSIST_DURATION_MS = 3000; // 3 Seconds

    public static void updatePulses(Map<BlockPos, Integer> newOres) {
        long now = System.currentTimeMillis();
        for (Map.Entry<BlockPos, Integer> entry : newOres.entrySet()) {
            BlockPos pos = entry.getKey();
            int color = entry.getValue();
            // Reporting a position again resets its age to zero and replaces its colour.
            ACTIVE_PULSES.put(pos, new SonarTarget(color, now));
        }
    }

    public static void clearAll() {
        ACTIVE_PULSES.clear();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // The empty check avoids reading the clock on every tick when nothing is stored.
        if (ACTIVE_PULSES.isEmpty()) return;

        long now = System.currentTimeMillis();
        // Example: an entry stamped 3001 ms ago is removed, while one stamped exactly 3000 ms ago
        // survives until the next tick.
        ACTIVE_PULSES.entrySet().removeIf(entry -> now - entry.getValue().lastSeenTime > PERSIST_DURATION_MS);
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Drawing happens only at this stage, once translucent blocks are already rendered.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        if (ACTIVE_PULSES.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // Only render while the headlamp is active
        if (!TrinketEvents.hasActiveHeadlamp(mc.f_91074_)) {
            ACTIVE_PULSES.clear();
            return;
        }

        Vec3 cameraPos = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        long now = System.currentTimeMillis();

        poseStack.m_85836_();
        // Subtracting the camera position lets absolute block coordinates be passed below while
        // drawing relative to the view.
        poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With depth testing off, the outlines show through terrain; it is re-enabled after the
        // draw.
        RenderSystem.disableDepthTest();

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);

        for (Map.Entry<BlockPos, SonarTarget> entry : ACTIVE_PULSES.entrySet()) {
            BlockPos pos = entry.getKey();
            SonarTarget target = entry.getValue();

            long age = now - target.lastSeenTime;
            // Entries can age past the limit between the tick prune and this frame, so they are
            // skipped here instead of being drawn.
            if (age > PERSIST_DURATION_MS) continue;

            float alpha = 1.0f;
            // Example: age 2250 ms gives alpha 1 - 750/1500 = 0.5; any age of 1500 ms or less
            // stays fully opaque.
            if (age > 1500) {
                alpha = 1.0f - (age - 1500) / 1500.0f;
            }

            float r = ((target.color >> 16) & 0xFF) / 255.0f;
            float g = ((target.color >> 8) & 0xFF) / 255.0f;
            float b = (target.color & 0xFF) / 255.0f;

            // The box spans the whole block, from its minimum corner to that corner plus one on
            // each axis.
            LevelRenderer.m_109608_(poseStack, buffer, 
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1,
                r, g, b, Math.max(0, alpha));
        }

        // The render state set up above is restored only after this call, in reverse order.
        tesselator.m_85914_();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }
}
