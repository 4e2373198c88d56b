/*
 * Carries a note's text and title to the server, which stores both in the tag of the held NoteItem
 * and sets the stack's name from the title. Decoding reads the two strings in the order encoding
 * writes them: text first, then title.
 */
package com.belmetro.wkartifacts.network;

import com.belmetro.wkartifacts.item.NoteItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class UpdateNotePacket {
    private final String text;
    private final String title;

    public UpdateNotePacket(String text, String title) {
        this.text = text;
        this.title = title;
    }

    public static void encode(UpdateNotePacket pkt, FriendlyByteBuf buf) {
        buf.m_130070_(pkt.text);
        buf.m_130070_(pkt.title);
    }

    public static UpdateNotePacket decode(FriendlyByteBuf buf) {
        return new UpdateNotePacket(buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(UpdateNotePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // There is no sending player when the packet arrives on the client, so nothing is
            // updated then.
            Player player = ctx.get().getSender();
            if (player == null) return;
            ItemStack held = player.m_21205_();
            // The main hand is checked first and the off hand only if it holds no note, so the
            // main hand wins when both hands hold notes.
            if (!(held.m_41720_() instanceof NoteItem)) {
                held = player.m_21206_();
            }
            if (held.m_41720_() instanceof NoteItem) {
                CompoundTag tag = held.m_41784_();
                // Both keys are overwritten every time, even with empty strings.
                tag.m_128359_("NoteText", pkt.text);
                tag.m_128359_("NoteTitle", pkt.title);
                // A whitespace-only title such as "  " is still saved under NoteTitle, but it
                // takes the else branch instead of becoming the name.
                if (!pkt.title.isBlank()) {
                    held.m_41714_(Component.m_237113_(pkt.title));
                } else {
                    held.m_41787_();
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
