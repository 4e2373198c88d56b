// Stand-in for net.minecraft.client.resources.sounds.AbstractSoundInstance: sound state.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation f_119570_; // location
    protected final SoundSource f_119571_; // source
    public float f_119573_ = 1.0F, f_119574_ = 1.0F; // volume, pitch
    public double f_119575_, f_119576_, f_119577_; // x, y, z
    protected boolean f_119578_; // looping
    protected int f_119579_; // delay

    /**
     * The random source is dropped here, while Minecraft's class keeps it.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        f_119570_ = sound.m_11660_(); f_119571_ = source;
    }

    public ResourceLocation m_7904_() { return f_119570_; }
    public SoundSource m_8070_() { return f_119571_; }
}
