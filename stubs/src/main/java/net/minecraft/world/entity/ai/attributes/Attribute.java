// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute: a value kind.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) { this.defaultValue = defaultValue; }

    public double m_22082_() { return defaultValue; }
    public double m_6740_(double v) { return v; }
}
