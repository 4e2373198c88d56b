package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.belmetro.wkartifacts.client.gui.NoteScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;

// J12: the note is written in its screen on the client and stored on the server's note
class NoteTest {
    /**
     * These are GLFW key codes.
     */
    private static final int ENTER = 257, BACKSPACE = 259, DELETE = 261, RIGHT = 262, LEFT = 263, DOWN = 264, UP = 265, ESCAPE = 256;
    private final Minecraft mc = Minecraft.m_91087_();
    private LocalPlayer client;
    private ItemStack held;

    @BeforeEach
    void writer() {
        ModHost.load(Dist.CLIENT);
        // The client and the server player each hold their own note, and the assertions read the
        // server's stack.
        ModHost.hold(client = ModHost.client(ModHost.player(ModHost.level())), WKArtifacts.NOTE);
        held = ModHost.hold(mc.serverPlayer, WKArtifacts.NOTE);
    }

    private void keys(int... keys) {
        for (int k : keys) mc.key(k, 1, 0);
    }

    private void paste(String clipboard) {
        mc.f_91068_.clipboard = clipboard;
        // Key 86 with modifier 2 is Ctrl+V in GLFW, and it pastes whatever was set as the
        // clipboard.
        mc.key(86, 1, 2);
    }

    private void click(Class<? extends AbstractWidget> type) {
        AbstractWidget w = (AbstractWidget) mc.f_91080_.m_6702_().stream().filter(type::isInstance).findFirst().orElseThrow();
        // Clicking one pixel inside the top-left corner makes the click land within the widget.
        mc.click(w.x + 1, w.y + 1);
    }

    // Opens the screen on a blank note, types, closes with Escape; answers the text the server stored
    private String write(Runnable typing) {
        client.useItem(InteractionHand.MAIN_HAND);
        typing.run();
        keys(ESCAPE);
        // The server's stack is read after Escape, once the screen has closed.
        return held.m_41783_().m_128461_("NoteText");
    }

    @Test
    void noteIsWrittenTitledAndStoredOnTheServer() {
        client.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(NoteScreen.class, mc.f_91080_);
        mc.typeText("Hi");
        keys(ENTER);
        mc.typeText("there");
        keys(BACKSPACE);
        paste("!");
        // "Hi\nther!" already spans two lines, so eleven more newlines reach 13 and the twelfth is
        // dropped.
        keys(ENTER, ENTER, ENTER, ENTER, ENTER, ENTER, ENTER, ENTER, ENTER, ENTER, ENTER, ENTER); // 13 lines at most: 2 refused
        click(EditBox.class);
        mc.typeText("List");
        click(Button.class);

        assertNull(mc.f_91080_);
        // Backspace took the last letter of "there", and the paste went in at the caret.
        assertEquals("Hi\nther!" + "\n".repeat(11), held.m_41783_().m_128461_("NoteText"));
        assertEquals("List", held.m_41783_().m_128461_("NoteTitle"));
        assertEquals("List", held.m_41786_().getString());
        // The "written" property reads 1 once the note holds text.
        assertEquals(1f, ItemProperties.m_117829_(WKArtifacts.NOTE.get(), new ResourceLocation("wkartifacts", "written")).call(held, null, client, 0));

        // Reopened with the stored note, the title cleared: the text stays and the name is reset
        client.m_21008_(InteractionHand.MAIN_HAND, held.m_41777_());
        client.useItem(InteractionHand.MAIN_HAND);
        click(EditBox.class);
        // Four Backspaces clear the four letters of "List".
        keys(BACKSPACE, BACKSPACE, BACKSPACE, BACKSPACE);
        click(Button.class);
        assertEquals("Hi\nther!" + "\n".repeat(11), held.m_41783_().m_128461_("NoteText"));
        assertEquals("", held.m_41783_().m_128461_("NoteTitle"));
        // An empty title brings back the default name "Note".
        assertEquals("Note", held.m_41786_().getString());
    }

    @Test
    void cursorFollowsWrappedLines() {
        // "aaaaaaaaaa bbbbbbbbbb" wraps at its space (18 characters a line); Up/Down keep the column across the wrap
        GuiGraphics frame = new GuiGraphics();
        // The second wrapped line is "bbbbbbbbbb". Three Lefts leave the caret at column 7, so Up
        // puts X after seven a's, and Down from column 8 puts Y after eight b's.
        assertEquals("aaaaaaaXaaa bbbbbbbbYbb", write(() -> {
            mc.typeText("aaaaaaaaaa bbbbbbbbbb");
            keys(LEFT, LEFT, LEFT, UP);
            mc.typeText("X");
            keys(DOWN);
            mc.typeText("Y");
            mc.f_91080_.m_88315_(frame, 0, 0, 0);
        }));
        GuiGraphics.Text second = frame.strings.stream().filter(t -> t.text().equals("bbbbbbbbYbb")).findFirst().orElseThrow();
        // The caret follows Y, nine characters in at 6 pixels each, so it sits 54 pixels right of
        // the line's start.
        assertEquals(1, frame.strings.stream().filter(t -> t.text().equals("|") && t.y() == second.y() && t.x() == second.x() + 9 * 6).count());

        // After Enter the caret stands at the start of the new line, not at the end of the one Enter ended
        GuiGraphics after = new GuiGraphics();
        write(() -> {
            mc.typeText("Dear Bo");
            keys(ENTER);
            mc.f_91080_.m_88315_(after, 0, 0, 0);
        });
        GuiGraphics.Text first = after.strings.stream().filter(t -> t.text().equals("Dear Bo")).findFirst().orElseThrow();
        // The next line is drawn 12 pixels lower.
        assertEquals(1, after.strings.stream().filter(t -> t.text().equals("|") && t.y() == first.y() + 12 && t.x() == first.x()).count());
    }

    @Test
    void editingRulesAtTheEdgesAndLimits() {
        // Delete at the end does nothing, before a character removes it; Left/Right stop at the ends
        assertEquals("ac", write(() -> {
            mc.typeText("abc");
            // Delete at the end does nothing and Right at the end stays put. The two Lefts land
            // between a and b, so Delete removes b.
            keys(DELETE, RIGHT, LEFT, LEFT, DELETE);
        }));
        // A paste past 13 lines is refused whole; a paste drops § and turns CR LF into a new line
        assertEquals("x\ny", write(() -> {
            // Thirteen newlines would make 14 lines, so none of this paste is kept.
            paste("a\n".repeat(13));
            paste("§x\r\ny");
        }));
        // Typing stops at 13 wrapped lines of 18 characters; the title box takes 32 characters
        assertEquals(13 * 18, write(() -> {
            // 13 × 18 = 234 characters fit, and the 5 extra are dropped.
            mc.typeText("x".repeat(13 * 18 + 5));
            click(EditBox.class);
            mc.typeText("t".repeat(40));
            keys(ENTER); // leaves the title box; Escape there would not close
        }).length());
        assertEquals(32, held.m_41783_().m_128461_("NoteTitle").length());
    }
}
