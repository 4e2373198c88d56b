// Stand-in for net.minecraft.client.gui.Font: fixed-width text.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /**
     * Every character counts as 6 pixels and newlines count as none, whereas Minecraft measures
     * each glyph.
     */
    public int m_92852_(FormattedText text) { return text.getString().replace("\n", "").length() * 6; } // width

    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) { // split: at "\n", else at (dropping) the last space that fits
        int fit = Math.max(1, maxWidth / 6);
        List<FormattedCharSequence> lines = new ArrayList<>();
        if (text.getString().isEmpty()) return lines;
        for (String rest : text.getString().split("\n", -1)) {
            do {
                int space = rest.length() > fit ? rest.lastIndexOf(' ', fit) : -1, cut = space >= 0 ? space : Math.min(fit, rest.length());
                lines.add(FormattedCharSequence.m_13714_(rest.substring(0, cut), ((Component) text).m_7383_()));
                rest = rest.substring(space >= 0 ? cut + 1 : cut);
            } while (!rest.isEmpty());
        }
        return lines;
    }
}
