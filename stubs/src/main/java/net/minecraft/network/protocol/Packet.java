// Stand-in for net.minecraft.network.protocol.Packet: type only.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
