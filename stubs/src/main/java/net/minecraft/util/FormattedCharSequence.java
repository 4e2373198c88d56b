// Stand-in for net.minecraft.util.FormattedCharSequence: styled line.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink sink);

    static FormattedCharSequence m_13714_(String s, Style style) {
        return sink -> {
            // Lone surrogates pass through; Minecraft substitutes U+FFFD.
            for (int i = 0; i < s.length(); i += Character.charCount(s.codePointAt(i))) if (!sink.m_6411_(i, style, s.codePointAt(i))) return false;
            return true;
        };
    }
}
