// Stand-in for net.minecraft.client.gui.screens.Screen: a GUI screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.network.chat.Component;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    public int f_96543_, f_96544_; // width, height
    protected Font f_96547_; // font
    private final List<GuiEventListener> children = new ArrayList<>();

    /**
     * The title is ignored here, while Minecraft's Screen stores it.
     */
    protected Screen(Component title) {}

    public final void m_6575_(Minecraft minecraft, int width, int height) { // init
        f_96547_ = minecraft.f_91062_; f_96543_ = width; f_96544_ = height;
        children.clear();
        m_7522_(null);
        m_7856_();
    }

    protected void m_7856_() {} // init
    public void m_86600_() {} // tick
    public void m_280273_(GuiGraphics g) {} // renderBackground
    public boolean m_7043_() { return true; } // isPauseScreen
    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); } // onClose
    public List<GuiEventListener> m_6702_() { return children; }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) { // addRenderableWidget
        children.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        for (GuiEventListener w : children) ((Renderable) w).m_88315_(g, mx, my, pt);
    }

    /**
     * Escape always closes here, whereas Minecraft first asks shouldCloseOnEsc.
     */
    public boolean m_7933_(int key, int scan, int mods) { // Escape closes
        if (key != 256) return super.m_7933_(key, scan, mods);
        m_7379_();
        return true;
    }

    public static boolean m_96630_(int key) { // isPaste
        return key == 86 && (Minecraft.m_91087_().f_91068_.modifiers & 7) == 2;
    }
}
