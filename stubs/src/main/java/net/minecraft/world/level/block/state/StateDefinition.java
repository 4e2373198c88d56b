// Stand-in for net.minecraft.world.level.block.state.StateDefinition: a block's states.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, ?> definition);
    }

    final O owner;
    final List<Property<?>> properties;
    final Factory<O, S> factory;
    final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) { this.owner = owner; this.properties = properties; this.factory = factory; }

    public S m_61090_() {
        Map<Property<?>, Comparable<?>> m = new HashMap<>();
        for (Property<?> p : properties) m.put(p, p.m_6908_().iterator().next());
        return state(m);
    }

    S state(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(values, v -> factory.create(owner, v, this)); }

    public static class Builder<O, S extends StateHolder<O, S>> {
        final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Properties are added without Minecraft's checks, so a duplicate or badly named one is
         * not rejected.
         */
        public Builder<O, S> m_61104_(Property<?>... props) { properties.addAll(List.of(props)); return this; }

        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
