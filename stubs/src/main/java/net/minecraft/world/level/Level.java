// Stand-in for net.minecraft.world.level.Level: blocks, entities, time.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class Level implements BlockGetter {
    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {}

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SentParticles> particles = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();
    final DamageSources damageSources = new DamageSources();
    long gameTime;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }

    public boolean m_5776_() { return f_46443_; }
    public RandomSource m_213780_() { return f_46441_; }
    public long m_46467_() { return gameTime; }
    public DamageSources m_269111_() { return damageSources; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { blockUpdates.add(pos); }
    public boolean m_7967_(Entity e) { return entities.add(e); }

    /**
     * Returns true even when nothing changes, unlike Minecraft, which returns false for an
     * unchanged state or a position outside the build height; only flag bit 2 has an effect here,
     * so no neighbour updates or lighting work happen.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos = pos.m_7949_());
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity be = blockEntities.remove(pos);
        if (be != null && old.m_60734_() == state.m_60734_()) be.m_155250_(state);
        else be = state.m_60734_() instanceof EntityBlock eb ? eb.m_142194_(pos, state) : null;
        if (be != null) { be.m_142339_(this); blockEntities.put(pos, be); }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        return true;
    }

    public List<AABB> collisions(AABB region) {
        List<AABB> out = new ArrayList<>();
        blocks.forEach((p, s) -> s.m_60812_(this, p).m_83299_().stream().map(b -> b.m_82338_(p)).filter(b -> b.m_82381_(region)).forEach(out::add));
        return out;
    }

    public boolean m_45772_(AABB box) { return collisions(box).isEmpty(); }

    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), to = ctx.m_45693_(), start = from.m_82549_(to.m_82546_(from).m_82490_(0.001));
        Direction n = Direction.UP; // the face against the ray's direction
        Vec3 d = from.m_82546_(to);
        for (Direction x : Direction.values()) if (Vec3.m_82528_(x.m_122436_()).m_82526_(d) > Vec3.m_82528_(n.m_122436_()).m_82526_(d)) n = x;
        BlockHitResult best = null;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet())
            for (AABB b : ctx.m_45694_(e.getValue(), this, e.getKey()).m_83299_()) {
                AABB w = b.m_82338_(e.getKey());
                // A ray starting inside a block's shape hits it at its start, a hair along the ray
                if (w.m_82381_(new AABB(start.f_82479_, start.f_82480_, start.f_82481_, start.f_82479_, start.f_82480_, start.f_82481_)))
                    return new BlockHitResult(start, n, e.getKey(), true);
                Vec3 h = w.m_82371_(from, to).orElse(null);
                if (h != null && (best == null || from.m_82557_(h) < from.m_82557_(best.m_82450_())))
                    best = new BlockHitResult(h, h.f_82479_ <= w.f_82288_ + 1e-7 ? Direction.WEST : h.f_82479_ >= w.f_82291_ - 1e-7 ? Direction.EAST
                            : h.f_82480_ <= w.f_82289_ + 1e-7 ? Direction.DOWN : h.f_82480_ >= w.f_82292_ - 1e-7 ? Direction.UP
                            : h.f_82481_ <= w.f_82290_ + 1e-7 ? Direction.NORTH : Direction.SOUTH, e.getKey(), false);
            }
        if (best != null) return best;
        return BlockHitResult.m_82426_(to, n, new BlockPos((int) Math.floor(to.f_82479_), (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_)));
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> cls.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)).map(cls::cast).filter(filter).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return m_6443_(cls, box, e -> !e.m_5833_()); }

    /**
     * The sound is only appended to the list, on either side; nothing is played or sent to players
     * as in Minecraft.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void m_6269_(Player except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, at.m_20185_(), at.m_20186_(), at.m_20189_(), sound, source, volume, pitch);
    }

    /**
     * Only the client side records anything, as one particle with the speeds dropped; in Minecraft
     * the client spawns a particle moving at these speeds and a server-side call does nothing.
     */
    public void m_7106_(ParticleOptions p, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        if (f_46443_) particles.add(new SentParticles(p, x, y, z, 1));
    }
}
