// Stand-in for net.minecraft.network.protocol.game.ClientGamePacketListener: type only.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}
