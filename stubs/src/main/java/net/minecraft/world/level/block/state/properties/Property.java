// Stand-in for net.minecraft.world.level.block.state.properties.Property: a state property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
    final List<T> values;

    protected Property(String name, List<T> values) { this.values = values; }

    public Collection<T> m_6908_() { return values; }
}
