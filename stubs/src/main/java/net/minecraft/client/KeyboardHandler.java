// Stand-in for net.minecraft.client.KeyboardHandler: clipboard and modifiers.
package net.minecraft.client;

public class KeyboardHandler {
    public String clipboard = "";
    public int modifiers; // GLFW_MOD_*

    public String m_90876_() { return clipboard; } // getClipboard
}
