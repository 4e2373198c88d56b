// Stand-in for net.minecraft.client.gui.components.EditBox: a text field.
package net.minecraft.client.gui.components;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32, cursor;
    private Component hint;

    public EditBox(Font font, int x, int y, int w, int h, Component msg) { super(x, y, w, h, msg); }

    public void m_94199_(int max) { maxLength = max; } // setMaxLength
    public void m_94144_(String text) { value = text.substring(0, Math.min(text.length(), maxLength)); cursor = value.length(); } // setValue
    public String m_94155_() { return value; } // getValue
    public void m_257771_(Component hint) { this.hint = hint; } // setHint

    public boolean m_5534_(char c, int mods) { // charTyped
        if (!m_93696_() || !SharedConstants.m_136188_(c)) return false;
        if (value.length() < maxLength) value = value.substring(0, cursor) + c + value.substring(cursor++);
        return true;
    }

    /**
     * Only backspace (259) and the arrow keys 262 and 263 are handled, with no selection;
     * Minecraft also handles delete, home, end and clipboard keys.
     */
    public boolean m_7933_(int key, int scan, int mods) { // keyPressed
        if (!m_93696_()) return false;
        if (key == 259) { if (cursor > 0) value = value.substring(0, cursor - 1) + value.substring(cursor--); }
        else if (key == 262 || key == 263) cursor = Math.max(0, Math.min(value.length(), cursor + (key == 262 ? 1 : -1)));
        else return false;
        return true;
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        draw(g, value.isEmpty() && !m_93696_() && hint != null ? hint : Component.m_237113_(value));
    }
}
