// Stand-in for net.minecraft.client.gui.GuiGraphics: records drawing.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y) {}
    public record Text(String text, int x, int y, int color) {}

    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> strings = new ArrayList<>();

    /**
     * Records only the texture and position; nothing is drawn.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) { // blit
        blits.add(new Blit(texture, x, y));
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { // drawString
        StringBuilder sb = new StringBuilder();
        text.m_13731_((i, style, cp) -> sb.appendCodePoint(cp) != null);
        return m_280614_(font, Component.m_237113_(sb.toString()), x, y, color, shadow);
    }

    /**
     * Shadow is ignored, and the text is only recorded.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { // drawString
        strings.add(new Text(text.getString(), x, y, color));
        return x + font.m_92852_(text);
    }
}
