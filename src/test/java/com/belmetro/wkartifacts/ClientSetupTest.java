/*
 * Loads the mod for the client and checks that it registers its item property functions, its
 * entity and block entity renderers, the node model layer and the remote-mode key mapping.
 * property looks up a property by name in the wkartifacts namespace and calls it with a null level
 * and seed 0, so each check depends only on the stack and the player. assertUsing holds an item
 * and expects 0, uses it and expects 1 from the stack now in the main hand, then stops using so
 * the next item starts idle.
 */
package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.belmetro.wkartifacts.client.model.node;
import com.belmetro.wkartifacts.item.RemoteItem;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.RegistryObject;

// J2: on the client, the item properties, renderers, model layer and key mapping are registered
class ClientSetupTest {

    private static float property(RegistryObject<Item> item, String name, ItemStack stack, LocalPlayer player) {
        return ItemProperties.m_117829_(item.get(), new ResourceLocation("wkartifacts", name)).call(stack, null, player, 0);
    }

    // Held, then used: the item's "in use" property goes from 0 to 1
    private static void assertUsing(LocalPlayer player, RegistryObject<Item> item, String name) {
        assertEquals(0f, property(item, name, ModHost.hold(player, item), player));
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1f, property(item, name, player.m_21205_(), player));
        player.m_21253_();
    }

    @Test
    void clientSetupRegistersPropertiesRenderersLayerAndKey() {
        ModHost.load(Dist.CLIENT);
        LocalPlayer player = ModHost.client(ModHost.player(ModHost.level()));

        assertUsing(player, WKArtifacts.TRANSLOCATOR, "translocator_using");
        assertUsing(player, WKArtifacts.REMOTE, "remote_active");
        assertUsing(player, WKArtifacts.RAPIER, "rapier_using");
        ItemStack translocator = new ItemStack(WKArtifacts.TRANSLOCATOR.get());
        assertEquals(0f, property(WKArtifacts.TRANSLOCATOR, "translocator_cooldown", translocator, player));
        // A 400-tick cooldown on the item makes translocator_cooldown read 1, even for a stack
        // that was never used.
        player.m_36335_().m_41524_(WKArtifacts.TRANSLOCATOR.get(), 400);
        assertEquals(1f, property(WKArtifacts.TRANSLOCATOR, "translocator_cooldown", translocator, player));

        ItemStack glove = new ItemStack(WKArtifacts.GLOVE.get());
        // Putting the glove into this inventory list makes glove_offhand read 1, though it is not
        // in the main hand.
        player.m_150109_().f_35976_.set(0, glove);
        assertEquals(1f, property(WKArtifacts.GLOVE, "glove_offhand", glove, player));

        ItemStack timepiece = new ItemStack(WKArtifacts.TIMEPIECE.get());
        // One quarter of m_41776_ yields 0.25, a ratio of the two values; integer division by 4 is
        // why the tolerance is 0.01.
        timepiece.m_41721_(timepiece.m_41776_() / 4);
        assertEquals(0.25f, property(WKArtifacts.TIMEPIECE, "timepiece_damage", timepiece, player), 0.01f);

        ItemStack remote = new ItemStack(WKArtifacts.REMOTE.get());
        RemoteItem.setCharges(remote, 3);
        // Three charges read 0.75, which is what 3 / 4 gives.
        assertEquals(0.75f, property(WKArtifacts.REMOTE, "remote_charges", remote, player));

        ItemStack note = new ItemStack(WKArtifacts.NOTE.get());
        assertEquals(0f, property(WKArtifacts.NOTE, "written", note, player));
        // Setting NoteText turns written from 0 to 1.
        note.m_41784_().m_128359_("NoteText", "Hi");
        assertEquals(1f, property(WKArtifacts.NOTE, "written", note, player));

        // Checks only that the four entity types and the canvas block entity have renderer
        // entries, not which renderers they are.
        assertTrue(EntityRenderersEvent.RegisterRenderers.ENTITIES.keySet().containsAll(java.util.List.of(WKArtifacts.SPEAR_ENTITY.get(),
                WKArtifacts.REBAR_ENTITY.get(), WKArtifacts.REMOTE_NODE_ENTITY.get(), WKArtifacts.REMOTE_REBAR_ENTITY.get())));
        assertTrue(EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITIES.containsKey(WKArtifacts.GLYPH_CANVAS_BE.get()));
        assertTrue(EntityRenderersEvent.RegisterLayerDefinitions.LAYERS.containsKey(node.LAYER_LOCATION));
        KeyMapping key = Minecraft.m_91087_().f_91066_.keyMappings.stream()
                .filter(k -> k.m_90860_().equals("key.wkartifacts.remote_mode")).findFirst().orElseThrow();
        // The mapping's default key code is compared as the raw number 82.
        assertEquals(82, key.key);
    }
}
