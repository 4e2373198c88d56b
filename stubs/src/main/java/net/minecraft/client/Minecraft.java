// Stand-in for net.minecraft.client.Minecraft: the one client.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;
import net.minecraftforge.event.TickEvent;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public Screen f_91080_; // screen
    public ServerPlayer serverPlayer; // sender of this client's packets
    public final Options f_91066_ = new Options(); // options
    public final KeyboardHandler f_91068_ = new KeyboardHandler(); // keyboardHandler
    public final GameRenderer f_91063_ = new GameRenderer(); // gameRenderer
    public final Font f_91062_ = new Font(); // font
    private final SoundManager sounds = new SoundManager();
    private final ItemRenderer items = new ItemRenderer();
    public final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource(); // what frames drew

    public static Minecraft m_91087_() { return INSTANCE; } // getInstance
    public SoundManager m_91106_() { return sounds; } // getSoundManager
    public ItemRenderer m_91291_() { return items; } // getItemRenderer

    public void m_91152_(Screen screen) { // setScreen
        f_91080_ = screen;
        // Screens start at a fixed 320 by 240 here and the previous screen gets no removed call,
        // unlike Minecraft, which uses the window's scaled size.
        if (screen != null) screen.m_6575_(this, 320, 240);
    }

    public void tick() {
        EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91074_ != null) f_91063_.m_109153_().setup(f_91074_);
        if (f_91073_ != null) f_91073_.tick();
        sounds.tick();
        EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // A GLFW key event (action 1 press, 0 release) to the screen or key mappings, then InputEvent.Key.
    public void key(int key, int action, int modifiers) {
        f_91068_.modifiers = modifiers;
        if (action == 1 && f_91080_ != null) f_91080_.m_7933_(key, 0, modifiers);
        else for (KeyMapping k : f_91066_.keyMappings) if (k.key == key) k.setDown(action == 1);
        EVENT_BUS.post(new InputEvent.Key(key, 0, action, modifiers));
    }

    public void click(double x, double y) { f_91080_.mouseClicked(x, y); }

    public void typeText(String text) { for (char c : text.toCharArray()) f_91080_.m_5534_(c, f_91068_.modifiers); }

    // A frame: entities and block entities through their registered renderers, level stages from the player's eyes,
    // then the main hand (pose returned).
    @SuppressWarnings({"rawtypes", "unchecked"})
    public PoseStack render(float equipProgress) {
        f_91063_.m_109153_().setup(f_91074_);
        Vec3 cam = f_91063_.m_109153_().m_90583_();
        for (Entity e : f_91073_.entities) {
            EntityRendererProvider p = EntityRenderersEvent.RegisterRenderers.ENTITIES.get(e.m_6095_());
            // Each frame builds a new renderer per entity and block entity and passes partial tick
            // 0 and a fixed light of 0xF000F0; Minecraft caches renderers and passes the real
            // light.
            if (p != null) p.create(new EntityRendererProvider.Context()).m_7392_(e, e.m_146908_(), 0, at(e.m_20182_().m_82546_(cam)), buffers, 0xF000F0);
        }
        f_91073_.blockEntities.forEach((pos, b) -> {
            BlockEntityRendererProvider p = EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITIES.get(b.m_58903_());
            if (p != null) p.create(new BlockEntityRendererProvider.Context()).m_6922_(b, 0, at(Vec3.m_82528_(pos).m_82546_(cam)), buffers, 0xF000F0, OverlayTexture.f_118083_);
        });
        for (Stage s : new Stage[] {Stage.AFTER_SOLID_BLOCKS, Stage.AFTER_TRANSLUCENT_BLOCKS})
            EVENT_BUS.post(new RenderLevelStageEvent(s, new PoseStack(), f_91063_.m_109153_()));
        PoseStack hand = new PoseStack();
        EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, hand, 0, equipProgress, f_91074_.m_21205_()));
        return hand;
    }

    private static PoseStack at(Vec3 v) {
        PoseStack pose = new PoseStack();
        pose.m_85837_(v.f_82479_, v.f_82480_, v.f_82481_);
        return pose;
    }
}
