// Stand-in for net.minecraft.client.multiplayer.ClientLevel: the client level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    // A block update from the server, then its block entity's data packet (Forge's onDataPacket loads the tag)
    public void blockUpdate(BlockPos pos, BlockState state, BlockEntity server) {
        m_7731_(pos, state, 3);
        if (server != null && server.m_58483_() instanceof ClientboundBlockEntityDataPacket p && m_7702_(pos) != null) m_7702_(pos).m_142466_(p.tag());
    }
}
