// Stand-in for net.minecraftforge.network.simple.SimpleChannel: byte-buffer round trip.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.IndexedMessageCodec.MessageHandler;

public class SimpleChannel {
    public final ResourceLocation name;
    public final Map<Integer, MessageHandler<?>> messages = new TreeMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <MSG> MessageHandler<MSG> registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        MessageHandler<MSG> h = new MessageHandler<>(index, type, encoder, decoder, handler);
        messages.put(index, h);
        return h;
    }

    public <MSG> void sendToServer(MSG msg) { deliver(msg, Minecraft.m_91087_().serverPlayer); }

    /**
     * Ignores the target and hands the message to this channel's own handler with no sender,
     * unlike Forge, which sends it over the target's connections.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG msg) { deliver(msg, null); }

    /**
     * Encodes and decodes within this process, with no network between.
     */
    private void deliver(Object msg, ServerPlayer sender) {
        MessageHandler<Object> out = (MessageHandler<Object>) messages.values().stream().filter(h -> h.type() == msg.getClass()).findFirst().orElseThrow();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(out.index());
        out.encoder().accept(msg, buf);
        MessageHandler<Object> in = (MessageHandler<Object>) messages.get(buf.m_130242_());
        Object received = in.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler().accept(received, () -> context);
    }
}
