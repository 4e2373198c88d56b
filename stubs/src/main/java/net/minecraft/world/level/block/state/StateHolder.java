// Stand-in for net.minecraft.world.level.block.state.StateHolder: property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_; // owner
    final Map<Property<?>, Comparable<?>> values;
    final StateDefinition<O, ?> definition;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, ?> definition) { f_61112_ = owner; this.values = values; this.definition = definition; }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }

    /**
     * Accepts any property and value; Minecraft throws IllegalArgumentException for ones the state
     * does not allow.
     */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(property, value);
        return (S) definition.state(m);
    }
}
