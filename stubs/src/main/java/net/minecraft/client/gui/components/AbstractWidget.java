// Stand-in for net.minecraft.client.gui.components.AbstractWidget: a widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    public final int x, y, w, h;
    protected final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int w, int h, Component message) { this.x = x; this.y = y; this.w = w; this.h = h; this.message = message; }

    /**
     * Unlike Minecraft, there is no active, visible or button check here and no click sound.
     */
    public boolean mouseClicked(double mx, double my) { // a left click on it
        if (mx < x || my < y || mx >= x + w || my >= y + h) return false;
        onClick();
        return true;
    }

    protected void onClick() {}

    public void m_93692_(boolean focused) { this.focused = focused; }
    public boolean m_93696_() { return focused; }
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) { draw(g, message); }

    protected void draw(GuiGraphics g, Component text) {
        g.m_280614_(Minecraft.m_91087_().f_91062_, text, x + 4, y + 4, 0xFFFFFF, true);
    }
}
