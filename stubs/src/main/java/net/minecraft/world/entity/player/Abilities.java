// Stand-in for net.minecraft.world.entity.player.Abilities: abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_; // instabuild
}
