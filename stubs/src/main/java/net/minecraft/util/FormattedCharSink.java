// Stand-in for net.minecraft.util.FormattedCharSink: code point sink.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSink {
    boolean m_6411_(int index, Style style, int codePoint);
}
