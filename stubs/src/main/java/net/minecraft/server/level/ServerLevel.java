// Stand-in for net.minecraft.server.level.ServerLevel: server level.
package net.minecraft.server.level;

import java.util.ArrayList;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        return (int) entities.stream().filter(e -> e instanceof ServerPlayer).count();
    }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
}
