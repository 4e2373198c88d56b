// Stand-in for net.minecraft.world.effect.MobEffects: effects used.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(), f_19603_ = new MobEffect(), f_19601_ = new MobEffect(), // MOVEMENT_SPEED, JUMP, HEAL (instant)
            f_19611_ = new MobEffect(), f_19591_ = new MobEffect(); // NIGHT_VISION, SLOW_FALLING
}
