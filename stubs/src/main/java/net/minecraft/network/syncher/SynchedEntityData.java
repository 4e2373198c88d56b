// Stand-in for net.minecraft.network.syncher.SynchedEntityData: synced fields.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;
    public final Entity owner;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity owner) { this.owner = owner; }

    /**
     * Ids come from one global counter, not per entity class as in Minecraft.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> s) { return new EntityDataAccessor<>(nextId++, s); }
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key, value); }
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key); }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key, value); }
}
