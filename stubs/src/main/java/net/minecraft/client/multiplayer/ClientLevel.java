// Stand-in for net.minecraft.client.multiplayer.ClientLevel: the client level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }
}
