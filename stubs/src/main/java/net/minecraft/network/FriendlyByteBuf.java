// Stand-in for net.minecraft.network.FriendlyByteBuf: netty buffer codec.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public int readInt() { return buf.readInt(); }
    public FriendlyByteBuf writeInt(int v) { buf.writeInt(v); return this; }

    public int m_130242_() { // readVarInt
        int v = 0, shift = 0, b;
        // There is no five-byte limit here, so a long run of continuation bytes is not rejected as
        // Minecraft does.
        do v |= ((b = buf.readByte()) & 0x7F) << shift++ * 7; while ((b & 0x80) != 0);
        return v;
    }
    public FriendlyByteBuf m_130130_(int v) { // writeVarInt
        for (; (v & ~0x7F) != 0; v >>>= 7) buf.writeByte(v & 0x7F | 0x80);
        buf.writeByte(v);
        return this;
    }
    public BlockPos m_130135_() { return BlockPos.m_122022_(buf.readLong()); }
    public FriendlyByteBuf m_130064_(BlockPos pos) { buf.writeLong(pos.m_121878_()); return this; }
    public String m_130277_() { return buf.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString(); }
    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length).buf.writeBytes(b);
        return this;
    }
}
