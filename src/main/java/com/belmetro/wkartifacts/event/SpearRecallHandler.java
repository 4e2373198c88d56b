/*
 * Spear recall triggers. Right-clicking air or a block sends a RecallPacket from the client;
 * handleRecall, given a player and hand, starts the return of one embedded spear the player owns
 * when their main hand is empty. On respawn, every spear in the player's level owned by them is
 * moved out in front of them and set returning.
 */
package com.belmetro.wkartifacts.event;

import com.belmetro.wkartifacts.entity.SpearEntity;
import com.belmetro.wkartifacts.network.NetworkHandler;
import com.belmetro.wkartifacts.network.RecallPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wkartifacts", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpearRecallHandler {

    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        // Only the client side sends; the packet is built with no arguments.
        if (event.getLevel().m_5776_()) {
            NetworkHandler.INSTANCE.sendToServer(new RecallPacket());
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Same packet as for air, so recall works whether or not a block is targeted.
        if (event.getLevel().m_5776_()) {
            NetworkHandler.INSTANCE.sendToServer(new RecallPacket());
        }
    }

    /**
     * Recalls all spears owned by the player when they respawn.
     * Teleports each spear 60 blocks out along the player's horizontal look direction and sends it flying towards them.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();

        if (player.m_9236_().m_5776_()) return;

        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            UUID playerUUID = player.m_20148_();

            // Scans the loaded entities of this level only, so spears elsewhere are untouched.
            for (Entity entity : serverLevel.m_8583_()) {
                if (entity instanceof SpearEntity spear) {
                    // Owners are compared by UUID, which still matches after respawn; a spear
                    // whose owner is null is skipped.
                    if (spear.m_19749_() != null && spear.m_19749_().m_20148_().equals(playerUUID)) {
                        Vec3 look = player.m_20154_();
                        // Look x and z are not renormalized, so the offset shrinks with pitch:
                        // looking 60 degrees up gives 0.5 of 60, i.e. 30 blocks.
                        double targetX = player.m_20185_() + (look.f_82479_ * 60.0);
                        double targetY = player.m_20186_();
                        double targetZ = player.m_20189_() + (look.f_82481_ * 60.0);
                        spear.m_6021_(targetX, targetY, targetZ);
                        // A spear already returning is moved but keeps its velocity, since
                        // startReturning then does nothing.
                        spear.startReturning();
                    }
                }
            }
        }
    }

    public static void handleRecall(Player player, InteractionHand hand) {
        // Recall needs the main hand, and only when it is empty.
        if (hand == InteractionHand.MAIN_HAND && player.m_21205_().m_41619_()) {
            // Grows the player's box by 256 blocks on each side.
            AABB searchArea = player.m_20191_().m_82400_(256.0);
            // Owner compared by reference; only embedded spears not yet returning qualify.
            List<SpearEntity> activeSpears = player.m_9236_().m_6443_(SpearEntity.class, searchArea,
                    spear -> spear.m_19749_() == player && !spear.isReturning() && spear.isEmbedded());

            // Only the first embedded spear found is recalled
            for (SpearEntity spear : activeSpears) {
                // Which spear goes first follows the order the level query returns.
                spear.startReturning();
                break;
            }
        }
    }
}
