// Stand-in for net.minecraft.client.gui.components.Button: a button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress) { super(x, y, w, h, message); this.onPress = onPress; }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); } // builder
    public void press() { onPress.m_93750_(this); }
    protected void onClick() { press(); }

    public interface OnPress {
        void m_93750_(Button button); // onPress
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        /**
         * Bounds default to zero here, while the library's builder starts at width 150 and height
         * 20.
         */
        private int x, y, w, h;

        Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        public Builder m_252987_(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; } // bounds
        public Button m_253136_() { return new Button(x, y, w, h, message, onPress); } // build
    }
}
