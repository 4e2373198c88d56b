// Stand-in for net.minecraft.client.gui.components.events.AbstractContainerEventHandler: input to the focused child.
package net.minecraft.client.gui.components.events;

import java.util.List;

public abstract class AbstractContainerEventHandler implements GuiEventListener {
    private GuiEventListener focused;

    public abstract List<? extends GuiEventListener> m_6702_(); // children
    public void m_93692_(boolean focus) {}
    public boolean m_93696_() { return focused != null; }
    public boolean m_7933_(int key, int scan, int mods) { return focused != null && focused.m_7933_(key, scan, mods); }
    public boolean m_5534_(char c, int mods) { return focused != null && focused.m_5534_(c, mods); }

    /**
     * Takes no button and never starts a drag, unlike the library, which sets dragging on a left
     * click.
     */
    public boolean mouseClicked(double x, double y) { // the clicked child takes the focus
        for (GuiEventListener c : m_6702_()) if (c.mouseClicked(x, y)) { m_7522_(c); return true; }
        return false;
    }

    public void m_7522_(GuiEventListener listener) { // setFocused
        if (focused != null) focused.m_93692_(false);
        if (listener != null) listener.m_93692_(true);
        focused = listener;
    }
}
