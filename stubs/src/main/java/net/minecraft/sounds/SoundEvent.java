// Stand-in for net.minecraft.sounds.SoundEvent: sound id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id); } // createVariableRangeEvent
    public ResourceLocation m_11660_() { return location; }
}
