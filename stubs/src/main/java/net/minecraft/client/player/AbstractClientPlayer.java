// Stand-in for net.minecraft.client.player.AbstractClientPlayer: a client-side player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level) { super(level); }

    /**
     * Fixed false; Minecraft reads game mode.
     */
    @Override public boolean m_5833_() { return false; } // isSpectator
}
