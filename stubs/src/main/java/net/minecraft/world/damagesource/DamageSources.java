// Stand-in for net.minecraft.world.damagesource.DamageSources: source factory.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import static net.minecraft.world.damagesource.DamageTypes.*;

public class DamageSources {
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return new DamageSource(ARROW, arrow, owner); }
    public DamageSource m_269075_(Player p) { return new DamageSource(PLAYER_ATTACK, p, p); }
    public DamageSource m_269425_() { return new DamageSource(MAGIC, null, null); }
    public DamageSource m_269549_() { return new DamageSource(ON_FIRE, null, null); }
    public DamageSource m_268989_() { return new DamageSource(f_268671_, null, null); }
}
