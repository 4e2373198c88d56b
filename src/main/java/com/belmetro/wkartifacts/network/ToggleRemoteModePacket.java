/*
 * An empty packet that, on the server, flips the GlitchMode flag on a RemoteItem the sender holds
 * and reports the new mode in the action bar.
 */
package com.belmetro.wkartifacts.network;

import com.belmetro.wkartifacts.item.RemoteItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ToggleRemoteModePacket {

    public ToggleRemoteModePacket() {
    }

    public ToggleRemoteModePacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            Player player = context.getSender();
            if (player == null) return;
            ItemStack held = player.m_21205_();
            if (!(held.m_41720_() instanceof RemoteItem)) {
                // The main hand wins when both hands hold a remote.
                held = player.m_21206_();
            }
            if (held.m_41720_() instanceof RemoteItem) {
                CompoundTag tag = held.m_41784_();
                // A missing flag reads as false, so the first toggle of a fresh remote turns
                // glitch mode on; the tag is created just above if it is absent.
                boolean glitchMode = !tag.m_128471_("GlitchMode");
                tag.m_128379_("GlitchMode", glitchMode);
                // The true argument sends the message to the action bar rather than to chat.
                player.m_5661_(Component.m_237115_(glitchMode ? "item.wkartifacts.remote.mode.glitch" : "item.wkartifacts.remote.mode.normal"), true);
            }
        });
        context.setPacketHandled(true);
    }
}
