// Stand-in for net.minecraft.client.Camera: the viewpoint.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private boolean initialized;

    /**
     * Ignores partial ticks and the third-person offset, unlike the library.
     */
    public void setup(Entity entity) { position = entity.m_146892_(); initialized = true; }
    public Vec3 m_90583_() { return position; } // getPosition
    public boolean m_90593_() { return initialized; } // isInitialized
}
