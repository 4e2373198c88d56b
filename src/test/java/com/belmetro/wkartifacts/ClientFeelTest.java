/*
 * Checks client-side behaviour. The mod is loaded once for the client dist, then each test makes a
 * fresh client player through ModHost and drives frames with MC.tick and MC.render. The helpers
 * read back what the client captured: glint colour layers from CustomGlint, the sound manager's
 * playing list, the pose matrix of a rendered frame and the vertices grouped by texture. Each test
 * calls client() first, because put writes into the player that it sets. Item values are written
 * before a tick so the client tick sees them.
 */
package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import com.belmetro.wkartifacts.client.LoopSoundInstance;
import com.belmetro.wkartifacts.entity.*;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.RegistryObject;
import net.tunamods.customglint.common.CustomGlint;

// J22 glints written on the client, J23 loop sounds, the raised hand, the node's ring and the renderers
class ClientFeelTest {
    /**
     * Fetched once for the class; every helper reads its captured sounds, buffers and particles
     * from this one instance.
     */
    private static final Minecraft MC = Minecraft.m_91087_();
    /**
     * Null until client() runs, so put needs client() first.
     */
    private LocalPlayer player;

    @BeforeAll
    static void load() {
        // Runs once before any test; loading with Dist.CLIENT is what brings in the client-side
        // handlers these tests observe.
        ModHost.load(Dist.CLIENT);
    }

    private LocalPlayer client() {
        // Builds a server level and player, then wraps it as the client player; the assignment
        // keeps it for put and the test bodies.
        return player = ModHost.client(ModHost.player(ModHost.level()));
    }

    private ItemStack put(int slot, RegistryObject<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        // Replaces whatever was in that slot, and returns the same instance, so later edits to its
        // values reach the stack the client tick reads.
        player.m_150109_().f_35974_.set(slot, stack);
        return stack;
    }

    private static int[] colours(ItemStack stack) {
        // Reads only layer 0; a stack with no glint layers makes get(0) throw and fails the test.
        return CustomGlint.layers(stack).get(0).colors();
    }

    private static List<SoundInstance> playing() {
        return MC.m_91106_().playing;
    }

    private static float handRaise() {
        // Renders one frame and takes m31 of the pose's matrix, which in JOML naming is the y
        // translation; 0 means the hand is not raised.
        PoseStack pose = MC.render(1);
        return pose.m_85850_().m_252922_().m31();
    }

    private static List<BufferBuilder.Vertex> drawn(String texture) {
        // Matches the render type's texture against the wkartifacts location and flattens the
        // vertices of every matching buffer, so an empty list means nothing was drawn with that
        // texture.
        return MC.buffers.buffers.entrySet().stream().filter(e -> e.getKey().texture.equals(new ResourceLocation("wkartifacts", texture)))
                .flatMap(e -> e.getValue().vertices.stream()).toList();
    }

    @Test
    void j22ClientTickWritesEachItemsGlint() {
        client();
        // Six stacks in slots 0 to 5, one per glint rule; each value is set before the single tick
        // below.
        ItemStack trinket = put(0, WKArtifacts.CHALK), glove = put(1, WKArtifacts.GLOVE), rapier = put(2, WKArtifacts.RAPIER),
                remote = put(3, WKArtifacts.REMOTE), timepiece = put(4, WKArtifacts.TIMEPIECE), spear = put(5, WKArtifacts.REBAR_SPEAR);
        glove.m_41784_().m_128379_("LockedOut", true);
        rapier.m_41784_().m_128405_("Exhaustion", 4);
        remote.m_41784_().m_128405_("Charges", 1);
        timepiece.m_41721_(300);
        spear.m_41784_().m_128405_("Heat", 90);
        // One tick writes every glint here, even the spear's, whose glint otherwise refreshes only
        // once a second.
        MC.tick();

        assertArrayEquals(new int[] {0xff8a2be2, 0xff4b0082, 0xffda70d6}, colours(trinket)); // purple
        assertArrayEquals(new int[] {0xFFFF2222, 0xFF880000}, colours(glove)); // red
        assertArrayEquals(new int[] {0xFFFF0000, 0xFF7A0000}, colours(rapier)); // red
        assertArrayEquals(new int[] {0xFFFF8A3D, 0xFFFF3C3C}, colours(remote)); // orange
        assertArrayEquals(new int[] {0xFFFFC23D, 0xFFFFE885}, colours(timepiece)); // amber
        assertArrayEquals(new int[] {0xFFFFFFFF}, colours(spear)); // white
        // Besides its colour, the spear's layer uses the AURORA design.
        assertEquals(CustomGlint.AURORA, CustomGlint.layers(spear).get(0).design());
    }

    @Test
    void glintsFollowTheStateTheyShow() {
        client();
        ItemStack rapier = put(0, WKArtifacts.RAPIER), spear = put(1, WKArtifacts.REBAR_SPEAR);
        rapier.m_41784_().m_128405_("Exhaustion", 4);
        spear.m_41784_().m_128405_("Heat", 90);
        MC.tick();
        rapier.m_41784_().m_128405_("Exhaustion", 2); // half: yellow
        spear.m_41784_().m_128405_("Heat", 10);
        MC.tick();
        assertArrayEquals(new int[] {0xFFFFC23D, 0xFFFFE885}, colours(rapier));
        assertArrayEquals(new int[] {0xFFFFFFFF}, colours(spear)); // the spear refreshes once a second
        // The two MC.tick calls plus these 18 ticks make 20, one second, so the spear's next
        // refresh picks up Heat 10; the rapier changed on a single tick.
        ModHost.tick(MC.f_91073_, 18);
        assertArrayEquals(new int[] {0xFFFF9900, 0xFFFF5500}, colours(spear));
    }

    @Test
    void j23LoopSoundsFollowAndStopAndTheHandRises() {
        client();
        ModHost.hold(player, WKArtifacts.TRANSLOCATOR);
        player.useItem(InteractionHand.MAIN_HAND);
        // Using the translocator starts a LoopSoundInstance, and the newest sound is the last
        // element of the playing list.
        LoopSoundInstance loop = (LoopSoundInstance) playing().get(playing().size() - 1);
        assertEquals(WKArtifacts.TRANSLOCATOR_LOOP.get().m_11660_(), loop.m_7904_());
        player.m_6034_(3.5, 1, 4.5);
        // After the player moves to (3.5, 1, 4.5), one tick moves the loop sound's position onto
        // the player's.
        MC.tick();
        assertEquals(new Vec3(loop.f_119575_, loop.f_119576_, loop.f_119577_), player.m_20182_());
        // While the item is in use, the rendered hand is raised by 0.6.
        assertEquals(0.6F, handRaise(), 1e-6);

        // Releasing and ticking both stops the loop and drops it from the playing list, and the
        // hand goes back to 0.
        player.m_21253_();
        MC.tick();
        assertTrue(loop.m_7801_());
        assertFalse(playing().contains(loop));
        assertEquals(0, handRaise());

        ModHost.hold(player, WKArtifacts.GLOVE);
        // The glove toggles on use: the first use starts its activate sound, which keeps playing
        // across a tick; the second use removes it at once, with no tick needed.
        player.useItem(InteractionHand.MAIN_HAND); // on
        SoundInstance glove = playing().get(playing().size() - 1);
        assertEquals(WKArtifacts.GLOVE_ACTIVATE.get().m_11660_(), glove.m_7904_());
        MC.tick();
        assertTrue(playing().contains(glove));
        player.useItem(InteractionHand.MAIN_HAND); // off
        assertFalse(playing().contains(glove));
    }

    @Test
    void j23NodeRingAndTheRenderersDraw() {
        client();
        ClientLevel level = MC.f_91073_;
        // A node, three projectiles in a row at z 3.5 and a canvas block are all placed first, so
        // one tick and one frame can check every one of them.
        RemoteNodeEntity node = ModHost.spawn(level, new RemoteNodeEntity(WKArtifacts.REMOTE_NODE_ENTITY.get(), level), 4.5, 2, 0.5);
        ModHost.spawn(level, new SpearEntity(WKArtifacts.SPEAR_ENTITY.get(), level), 0.5, 3, 3.5);
        ModHost.spawn(level, new RebarEntity(WKArtifacts.REBAR_ENTITY.get(), level), 1.5, 3, 3.5);
        ModHost.spawn(level, new RemoteRebarEntity(WKArtifacts.REMOTE_REBAR_ENTITY.get(), level), 2.5, 3, 3.5);
        BlockPos at = new BlockPos(0, 2, -3);
        level.m_7731_(at, WKArtifacts.GLYPH_CANVAS_BLOCK.get().m_49966_(), 3); // its first glyph, one block wide
        MC.tick();

        // centre is the node position offset by 0.5 on y; toCamera is normalised, so a zero dot
        // product below means an offset is perpendicular to it.
        Vec3 centre = node.m_20182_().m_82520_(0, 0.5, 0), toCamera = player.m_146892_().m_82546_(centre).m_82541_();
        List<Vec3> ring = level.particles.stream().filter(p -> p.type() instanceof DustParticleOptions)
                .map(p -> new Vec3(p.x(), p.y(), p.z()).m_82546_(centre)).toList();
        // Twelve dust points, each 0.8 from the centre and perpendicular to toCamera, lie on a
        // circle in a plane facing the viewer.
        assertEquals(12, ring.size());
        for (Vec3 offset : ring) {
            assertEquals(0.8, offset.m_82553_(), 1e-6);
            assertEquals(0, offset.m_82526_(toCamera), 1e-6); // faces the camera
        }

        // Clears the item renderer's record so the check below sees only what this frame draws.
        MC.m_91291_().drawn.clear();
        MC.render(0);
        // The expected order matches the order the three were spawned in; the remote rebar appears
        // as the REMOTE_REBAR item because its renderer always returns that fixed stack.
        assertEquals(List.of(WKArtifacts.REBAR_SPEAR.get(), WKArtifacts.REBAR.get(), WKArtifacts.REMOTE_REBAR.get()),
                MC.m_91291_().drawn.stream().map(d -> d.stack().m_41720_()).toList());
        // The node is drawn with its own model texture as 24 vertices, while the canvas placed
        // above shows its first glyph as a single 4-vertex quad.
        assertEquals(24, drawn("textures/entity/node.png").size()); // the model's core cube
        assertEquals(4, drawn("textures/glyph/delta.png").size()); // the canvas quad (sizes: GlyphCanvasTest)

        // Finds the node's hum by its sound location; orElseThrow fails the test if the node never
        // started it.
        SoundInstance hum = playing().stream().filter(s -> s.m_7904_().equals(WKArtifacts.REMOTE_NODE_LOOP.get().m_11660_())).findFirst().orElseThrow();
        node.m_146870_();
        MC.tick();
        assertFalse(playing().contains(hum)); // gone with its node
    }
}
