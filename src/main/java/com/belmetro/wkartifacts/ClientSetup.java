/*
 * Sets up client-only presentation for the mod's content, on the mod event bus and only in the
 * client dist. It attaches named numeric item properties that item model overrides can switch on.
 * It binds renderer factories to the mod's entity and block entity types and registers the layer
 * definition for the node model. Each property function reads only the stack and, when one is
 * given, the holding entity, and computes a fresh float on every call with no stored state.
 */
package com.belmetro.wkartifacts;

import com.belmetro.wkartifacts.client.GlyphCanvasRenderer;
import com.belmetro.wkartifacts.client.RebarRenderer;
import com.belmetro.wkartifacts.client.RemoteNodeRenderer;
import com.belmetro.wkartifacts.client.RemoteRebarRenderer;
import com.belmetro.wkartifacts.client.SpearRenderer;
import com.belmetro.wkartifacts.client.model.node;
import com.belmetro.wkartifacts.item.NoteItem;
import com.belmetro.wkartifacts.item.RemoteItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "wkartifacts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Property registration is passed to enqueueWork so it runs on the main thread after the
        // parallel setup dispatch, not on the worker thread that delivers this event.
        event.enqueueWork(() -> {
            // Register item model overrides for visual state switching
            ItemProperties.register(WKArtifacts.TRANSLOCATOR.get(),
                new ResourceLocation("wkartifacts", "translocator_cooldown"),
                (stack, level, entity, seed) -> {
                    // The pattern match also rejects a null entity, so a stack drawn with no
                    // holder reads 0. The property is 1 only while the player's m_36335_ result
                    // reports m_41519_ for this stack's item.
                    if (entity instanceof Player player && player.m_36335_().m_41519_(stack.m_41720_())) {
                        return 1.0f;
                    }
                    return 0.0f;
                });

            ItemProperties.register(WKArtifacts.TRANSLOCATOR.get(),
                new ResourceLocation("wkartifacts", "translocator_using"),
                (stack, level, entity, seed) -> {
                    // The null check covers stacks drawn with no holder. The reference comparison
                    // with m_21211_ means only that exact stack instance can read 1, so another
                    // stack of the same item stays at 0.
                    if (entity != null && entity.m_6117_() && entity.m_21211_() == stack) {
                        return 1.0f;
                    }
                    return 0.0f;
                });

            ItemProperties.register(WKArtifacts.GLOVE.get(),
                new ResourceLocation("wkartifacts", "glove_offhand"),
                (stack, level, entity, seed) -> {
                    // This uses the same identity test against m_21206_, so the glove model
                    // switches only for the stack instance that call returns.
                    if (entity != null && entity.m_21206_() == stack) {
                        return 1.0f;
                    }
                    return 0.0f;
                });

            ItemProperties.register(WKArtifacts.TIMEPIECE.get(),
                new ResourceLocation("wkartifacts", "timepiece_damage"),
                (stack, level, entity, seed) -> {
                    // Returns 0 early when m_41619_ holds, before the division below is reached.
                    if (stack.m_41619_()) return 0.0f;
                    // Ratio of m_41773_ to m_41776_, computed in float: for example, 30 and 120
                    // give 0.25.
                    return (float) stack.m_41773_() / stack.m_41776_();
                });

            ItemProperties.register(WKArtifacts.REMOTE.get(),
                new ResourceLocation("wkartifacts", "remote_charges"),
                (stack, level, entity, seed) ->
                    RemoteItem.getCharges(stack) / (float) RemoteItem.MAX_CHARGES);

            ItemProperties.register(WKArtifacts.REMOTE.get(),
                new ResourceLocation("wkartifacts", "remote_active"),
                (stack, level, entity, seed) -> {
                    // This is the same in-use identity test as the translocator's, registered
                    // under a separate property name for the remote's model.
                    if (entity != null && entity.m_6117_() && entity.m_21211_() == stack) {
                        return 1.0f;
                    }
                    return 0.0f;
                });

            ItemProperties.register(WKArtifacts.RAPIER.get(),
                new ResourceLocation("wkartifacts", "rapier_using"),
                (stack, level, entity, seed) -> {
                    // The rapier uses the same in-use identity test, so its model changes only for
                    // the stack instance currently reported by m_21211_.
                    if (entity != null && entity.m_6117_() && entity.m_21211_() == stack) {
                        return 1.0f;
                    }
                    return 0.0f;
                });

            // Binary flag: 1 when NoteItem.isWritten accepts the stack, otherwise 0.
            ItemProperties.register(WKArtifacts.NOTE.get(),
                new ResourceLocation("wkartifacts", "written"),
                (stack, level, entity, seed) ->
                    NoteItem.isWritten(stack) ? 1.0f : 0.0f);
        });
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each constructor reference is a factory that the game calls later with its renderer
        // context, so no renderer is built inside this handler.
        event.registerEntityRenderer(WKArtifacts.SPEAR_ENTITY.get(), SpearRenderer::new);
        event.registerEntityRenderer(WKArtifacts.REBAR_ENTITY.get(), RebarRenderer::new);
        event.registerEntityRenderer(WKArtifacts.REMOTE_NODE_ENTITY.get(), RemoteNodeRenderer::new);
        event.registerEntityRenderer(WKArtifacts.REMOTE_REBAR_ENTITY.get(), RemoteRebarRenderer::new);
        // The glyph canvas renderer goes through the block entity registration method rather than
        // the entity one.
        event.registerBlockEntityRenderer(WKArtifacts.GLYPH_CANVAS_BE.get(), GlyphCanvasRenderer::new);
    }

    @SubscribeEvent
    public static void registerEntityLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // node.LAYER_LOCATION is the key under which the mesh from node::createBodyLayer is
        // stored, and any renderer that bakes that location depends on this registration.
        event.registerLayerDefinition(node.LAYER_LOCATION, node::createBodyLayer);
    }
}
