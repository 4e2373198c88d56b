// Stand-in for net.minecraft.world.effect.MobEffectInstance: an effect for a time.
package net.minecraft.world.effect;

public class MobEffectInstance {
    final MobEffect effect;
    final int amplifier;
    int duration;

    /**
     * Ambient, visible and showIcon are dropped; Minecraft keeps them.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    public boolean tick() { return --duration > 0; }
}
