// Stand-in for net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: update tag packet.
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Tag only; Minecraft's also carries position and type.
 */
public record ClientboundBlockEntityDataPacket(CompoundTag tag) implements Packet<ClientGamePacketListener> {
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { return new ClientboundBlockEntityDataPacket(be.m_5995_()); }
}
