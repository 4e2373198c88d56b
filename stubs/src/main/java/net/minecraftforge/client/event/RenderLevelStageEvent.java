// Stand-in for net.minecraftforge.client.event.RenderLevelStageEvent: level render stages.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack pose;
    private final Camera camera;

    public RenderLevelStageEvent(Stage stage, PoseStack pose, Camera camera) { this.stage = stage; this.pose = pose; this.camera = camera; }

    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return pose; }
    public Camera getCamera() { return camera; }

    public static class Stage {
        /**
         * Only two stages exist here; Forge defines more, such as after sky and after particles.
         */
        public static final Stage AFTER_SOLID_BLOCKS = new Stage(), AFTER_TRANSLUCENT_BLOCKS = new Stage();
    }
}
