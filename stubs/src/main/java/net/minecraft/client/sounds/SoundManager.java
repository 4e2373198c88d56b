// Stand-in for net.minecraft.client.sounds.SoundManager: playing sounds.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>(), playing = new ArrayList<>();

    /**
     * Play only records the instance; Minecraft hands it to the sound engine.
     */
    public void m_120367_(SoundInstance sound) { played.add(sound); playing.add(sound); } // play
    public void m_120386_(ResourceLocation id, SoundSource source) { playing.removeIf(s -> s.m_7904_().equals(id) && s.m_8070_() == source); } // stop

    public void tick() { // tickable sounds play until they stop
        for (SoundInstance s : List.copyOf(playing)) if (s instanceof TickableSoundInstance t && !t.m_7801_()) t.m_7788_();
        playing.removeIf(s -> !(s instanceof TickableSoundInstance t) || t.m_7801_());
    }
}
