/*
 * Client-only entry points that start or stop sounds through the game's sound manager, each
 * wrapping a LoopSoundInstance. Item-bound loops pass the item, so the instance also stops once
 * the player's use check fails or the used item differs. Entity-bound loops follow their entity
 * until its tick checks fail. The glove sound uses the non-looping player constructor and can be
 * cut short by stopGloveLoop. Every call builds a new instance, so calling the same method twice
 * plays two overlapping copies.
 */
package com.belmetro.wkartifacts.client;

import com.belmetro.wkartifacts.WKArtifacts;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientSoundHandler {

    public static void playTranslocatorLoop(Player player, Item item) {
        Minecraft.m_91087_().m_91106_().m_120367_(
            new LoopSoundInstance(player, item, WKArtifacts.TRANSLOCATOR_LOOP.get(), 0.6F, 1.0F)
        );
    }

    public static void playTimepieceLoop(Player player, Item item) {
        Minecraft.m_91087_().m_91106_().m_120367_(
            new LoopSoundInstance(player, item, WKArtifacts.TIMEPIECE_ACTIVE_LOOP.get(), 0.4F, 1.0F)
        );
    }

    public static void playGloveLoop(Player player) {
        Minecraft.m_91087_().m_91106_().m_120367_(
            new LoopSoundInstance(player, WKArtifacts.GLOVE_ACTIVATE.get(), SoundSource.PLAYERS, 1.0F, 1.0F)
        );
    }

    public static void stopGloveLoop() {
        // Stops every playing instance of the glove sound
        Minecraft.m_91087_().m_91106_().m_120386_(WKArtifacts.GLOVE_ACTIVATE.get().m_11660_(), SoundSource.PLAYERS);
    }

    public static void playRemoteLoop(Player player, Item item) {
        Minecraft.m_91087_().m_91106_().m_120367_(
            new LoopSoundInstance(player, item, WKArtifacts.REMOTE_ACTIVE_LOOP.get(), 0.6F, 1.0F)
        );
    }

    public static void playRapierLoop(Player player, Item item) {
        Minecraft.m_91087_().m_91106_().m_120367_(
            new LoopSoundInstance(player, item, WKArtifacts.RAPIER_CHARGE_LOOP.get(), 0.6F, 1.0F)
        );
    }

    public static void playRebarCallbackLoop(Entity entity) {
        // The entity constructor loops with no item check, so the sound ends only when the entity
        // fails its tick checks.
        Minecraft.m_91087_().m_91106_().m_120367_(
            new LoopSoundInstance(entity, WKArtifacts.REBAR_CALLBACK.get(), SoundSource.NEUTRAL, 1.0F, 1.0F)
        );
    }

    public static void playRemoteNodeLoop(Entity entity) {
        Minecraft.m_91087_().m_91106_().m_120367_(
            new LoopSoundInstance(entity, WKArtifacts.REMOTE_NODE_LOOP.get(), SoundSource.BLOCKS, 0.7F, 1.0F)
        );
    }

    public static boolean isJumpKeyDown() {
        // Queries the held state of the f_92089_ mapping in the client options at the moment of
        // the call.
        return Minecraft.m_91087_().f_91066_.f_92089_.m_90857_();
    }
}
