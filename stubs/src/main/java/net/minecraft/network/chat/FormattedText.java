// Stand-in for net.minecraft.network.chat.FormattedText: text.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
