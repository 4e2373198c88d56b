// Stand-in for net.minecraft.client.resources.sounds.SimpleSoundInstance: a one-shot sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.*;

public class SimpleSoundInstance extends AbstractSoundInstance {
    private SimpleSoundInstance(SoundEvent sound, float pitch) {
        // Null random; Minecraft's forUI passes an unseeded one.
        super(sound, SoundSource.MASTER, null);
        f_119573_ = 0.25F; f_119574_ = pitch;
    }

    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) { return new SimpleSoundInstance(sound, pitch); } // forUI
}
