// Stand-in for net.minecraft.server.level.ServerPlayer: server player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }

    /**
     * Always false, unlike Minecraft.
     */
    public boolean m_5833_() { return false; }
}
