// Stand-in for net.minecraft.world.entity.ai.attributes.RangedAttribute: clamped.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    final double min, max;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.min = min;
        this.max = max;
    }

    /**
     * NaN passes through; Minecraft returns min.
     */
    public double m_6740_(double v) { return Math.max(min, Math.min(max, v)); }
}
