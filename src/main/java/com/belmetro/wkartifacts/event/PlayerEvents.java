/*
 * Forge event hooks for player effects of the mod's items. The WKA_NFTicks counter in the player's
 * persistent data, set to 15 on a spear catch, is counted down each tick and, while above zero,
 * cancels attacks from living sources and softens one damage type. The tick also removes the glove
 * gravity modifier when neither hand holds a glove, and vanilla crits with a cleaver in the main
 * hand are flagged on the item.
 */
package com.belmetro.wkartifacts.event;

import com.belmetro.wkartifacts.item.CleaverItem;
import com.belmetro.wkartifacts.item.GloveItem;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wkartifacts")
public class PlayerEvents {

    @SubscribeEvent
    public static void onPlayerAttacked(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player) {
            // A missing key reads as zero, so players outside the window are unaffected.
            if (player.getPersistentData().m_128451_("WKA_NFTicks") <= 0) {
                return;
            }

            // Only attacks caused by a living entity are cancelled; other damage still goes
            // through.
            if (event.getSource().m_7639_() instanceof LivingEntity) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Counting only the END phase keeps the countdown to one step per tick, so 15 lasts 15
        // ticks.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        int ticks = player.getPersistentData().m_128451_("WKA_NFTicks");

        // Stops at zero instead of going negative.
        if (ticks > 0) {
            player.getPersistentData().m_128405_("WKA_NFTicks", ticks - 1);
        }

        // A glove dropped or stored while on no longer ticks: its gravity goes with it
        if (!(player.m_21205_().m_41720_() instanceof GloveItem) && !(player.m_21206_().m_41720_() instanceof GloveItem)) {
            // Runs on every tick without a glove in either hand, not only once after the glove
            // leaves.
            GloveItem.removeGravityModifier(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (player.getPersistentData().m_128451_("WKA_NFTicks") <= 0) {
                return;
            }

            // Only this one damage type is softened; every other type keeps its full amount.
            if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
                // Example: 3.0 or less is cancelled outright, 12.0 becomes 1.5.
                if (event.getAmount() <= 3.0F) {
                    event.setCanceled(true);
                }
                else {
                    event.setAmount(event.getAmount() / 8.0F);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onCrit(CriticalHitEvent event) {
        Player player = event.getEntity();

        // Only the main-hand item counts.
        if (player.m_21205_().m_41720_() instanceof CleaverItem cleaver) {
            if (event.isVanillaCritical()) {
                // The flag is stored on the CleaverItem object rather than the stack, and is only
                // ever set to true here.
                cleaver.wasLastHitCrit = true;
            }
        }
    }
}
