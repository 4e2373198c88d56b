// Stand-in for net.minecraft.client.gui.components.Renderable: drawable.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void m_88315_(GuiGraphics g, int mx, int my, float pt); // render
}
