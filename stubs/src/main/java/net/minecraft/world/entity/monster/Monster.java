// Stand-in for net.minecraft.world.entity.monster.Monster: hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); f_21364_ = 5; }
}
