// Stand-in for net.minecraft.network.chat.Style: colour and font.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

public record Style(TextColor color, ResourceLocation font) {
    public static final Style f_131099_ = new Style(null, null);

    public Style m_131150_(ResourceLocation font) { return new Style(color, font); }
    public Style m_131148_(TextColor color) { return new Style(color, font); }
}
