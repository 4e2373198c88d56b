/*
 * Tickable sound that copies its entity's coordinates every tick and stops itself as soon as the
 * entity fails either of two state checks. Three constructors exist: a player-plus-item loop on
 * the PLAYERS source, a loop for any entity with a chosen source, and a one-shot sound that
 * follows a player. Only the first constructor sets item, which enables an extra per-tick check
 * that stops the sound once the player's use check fails or the used item is a different one.
 */
package com.belmetro.wkartifacts.client;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class LoopSoundInstance extends AbstractTickableSoundInstance {

    private final Entity entity;
    private final Item item;

    public LoopSoundInstance(Player player, Item item, SoundEvent soundEvent, float volume, float pitch) {
        super(soundEvent, SoundSource.PLAYERS, player.m_9236_().m_213780_());
        this.entity = player;
        this.item = item;
        // This is the same flag that the third constructor sets to false to play once.
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = volume;
        this.f_119574_ = pitch;
        // The starting position comes from the player, and the tick method refreshes it
        // afterwards.
        this.f_119575_ = player.m_20185_();
        this.f_119576_ = player.m_20186_();
        this.f_119577_ = player.m_20189_();
    }

    public LoopSoundInstance(Entity entity, SoundEvent event, SoundSource source, float volume, float pitch) {
        super(event, source, entity.m_9236_().m_213780_());
        this.entity = entity;
        // A null item skips the item check in the tick method, so this loop ends only through the
        // entity checks.
        this.item = null;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = volume;
        this.f_119574_ = pitch;
        this.f_119575_ = entity.m_20185_();
        this.f_119576_ = entity.m_20186_();
        this.f_119577_ = entity.m_20189_();
    }

    // Non-looping sound that follows the player
    public LoopSoundInstance(Player player, SoundEvent soundEvent, SoundSource source, float volume, float pitch) {
        super(soundEvent, source, player.m_9236_().m_213780_());
        this.entity = player;
        this.item = null;
        this.f_119578_ = false; // Plays once
        this.f_119579_ = 0;
        this.f_119573_ = volume;
        this.f_119574_ = pitch;
        this.f_119575_ = player.m_20185_();
        this.f_119576_ = player.m_20186_();
        this.f_119577_ = player.m_20189_();
    }

    @Override
    public void m_7788_() {
        // The entity checks run first, so coordinates are never read from an entity that failed
        // them.
        if (this.entity.m_213877_() || !this.entity.m_6084_()) {
            this.m_119609_(); // Stop instantly
            return;
        }

        // Item-specific safety check
        if (this.item != null && this.entity instanceof Player player) {
            if (!player.m_6117_() || player.m_21211_().m_41720_() != this.item) {
                this.m_119609_();
                return;
            }
        }

        // Update position to follow the entity (keeps audio attenuation tied to player)
        this.f_119575_ = this.entity.m_20185_();
        this.f_119576_ = this.entity.m_20186_();
        this.f_119577_ = this.entity.m_20189_();
    }
}
