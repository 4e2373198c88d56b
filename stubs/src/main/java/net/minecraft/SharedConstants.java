// Stand-in for net.minecraft.SharedConstants: char check.
package net.minecraft;

public class SharedConstants {
    public static boolean m_136188_(char c) { return c != 167 && c >= ' ' && c != 127; } // isAllowedChatCharacter
}
