// Stand-in for net.minecraft.client.resources.sounds.TickableSoundInstance: a ticked sound.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_(); // isStopped
    void m_7788_(); // tick
}
