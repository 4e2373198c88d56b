// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeModifier: a modifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID m_22209_, String name, double m_22218_, Operation m_22217_) { // getId, getAmount, getOperation
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
