// Stand-in for net.minecraft.world.entity.EntityType: an entity kind.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(EntityFactory<T> factory, float width, float height) {
    public static final EntityType<Player> f_20532_ = new EntityType<>((t, l) -> null, 0.6F, 1.8F); // PLAYER
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>(ItemEntity::new, 0.25F, 0.25F); // ITEM

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        final EntityFactory<T> factory;
        float w = 0.6F, h = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float w, float h) { this.w = w; this.h = h; return this; }
        /**
         * Tracking range and update interval are discarded here; Minecraft stores both on the
         * type.
         */
        public Builder<T> m_20702_(int chunks) { return this; }
        public Builder<T> m_20717_(int ticks) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, w, h); }
    }
}
