// Stand-in for net.minecraft.client.player.LocalPlayer: the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level) { super(level); }

    @Override public void aiStep() { super.aiStep(); } // the mixin's target name
}
