// Stand-in for net.minecraft.network.protocol.game.ClientboundAddEntityPacket: spawn packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/**
 * Holds only the id, unlike Minecraft's.
 */
public record ClientboundAddEntityPacket(int id) implements Packet<ClientGamePacketListener> {
    public ClientboundAddEntityPacket(Entity entity) { this(entity.m_19879_()); }
}
