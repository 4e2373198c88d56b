// Stand-in for net.minecraft.network.chat.MutableComponent: text.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }

    public MutableComponent m_6270_(Style style) { this.style = style; return this; }
    public Style m_7383_() { return style; }

    public String getString() {
        if (key == null) return text;
        try {
            // Any String.format specifier works here; Minecraft accepts only %s, %n$s and %%.
            return String.format(Language.get(key), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
        } catch (IllegalFormatException e) {
            return Language.get(key);
        }
    }
}
