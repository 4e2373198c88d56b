// Stand-in for net.minecraft.server.level.ServerLevel: server level.
package net.minecraft.server.level;

import java.util.ArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { // sendBlockUpdated: also to the client playing here
        super.m_7260_(pos, oldState, newState, flags);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.serverPlayer != null && mc.serverPlayer.m_9236_() == this && mc.f_91073_ != null) mc.f_91073_.blockUpdate(pos, newState, m_7702_(pos));
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        // Counts every server player in the level, ignoring the distance limit Minecraft applies.
        return (int) entities.stream().filter(e -> e instanceof ServerPlayer).count();
    }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
}
