// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance: computed value.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    final Attribute attribute;
    double base;
    final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute a) { attribute = a; base = a.m_22082_(); }

    public void m_22100_(double v) { base = v; }
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22118_(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public double m_22135_() {
        double b = base, m = 1, t = 1;
        for (AttributeModifier x : modifiers.values())
            switch (x.m_22217_()) {
                case ADDITION -> b += x.m_22218_();
                case MULTIPLY_BASE -> m += x.m_22218_();
                default -> t *= 1 + x.m_22218_();
            }
        return attribute.m_6740_(b * m * t);
    }
}
