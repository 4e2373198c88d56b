/*
 * An empty packet: on the server, it asks SpearRecallHandler to recall for the sender's main hand.
 */
package com.belmetro.wkartifacts.network;

import com.belmetro.wkartifacts.event.SpearRecallHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class RecallPacket {

    public RecallPacket() {
    }

    public RecallPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The work is queued to the main thread rather than run on the network thread that calls
        // handle.
        context.enqueueWork(() -> {
            Player player = context.getSender();
            // No sender means the packet reached a client, where it does nothing.
            if (player == null) return;
            SpearRecallHandler.handleRecall(player, InteractionHand.MAIN_HAND);
        });
        context.setPacketHandled(true);
    }
}
