// Stand-in for net.minecraft.client.gui.components.events.GuiEventListener: input receiver.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_7933_(int key, int scan, int mods) { return false; } // keyPressed
    default boolean m_5534_(char c, int mods) { return false; } // charTyped
    default boolean mouseClicked(double x, double y) { return false; } // a left click
    void m_93692_(boolean focused); // setFocused
    boolean m_93696_(); // isFocused
}
