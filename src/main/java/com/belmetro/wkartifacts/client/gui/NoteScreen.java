/*
 * Shows an editable note over a textured page, keeps its body text in a character buffer with its
 * own cursor, and has a separate title box below the page. Typing, pasting and Enter each try the
 * change on a copy first and apply it only if the wrapped text still fits the line limit. Cursor
 * drawing and up/down movement both rely on getLineInfos, which maps wrapped lines back to buffer
 * offsets. When the screen closes, through the Done button or otherwise, the body and title are
 * sent to the server in one UpdateNotePacket.
 */
package com.belmetro.wkartifacts.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.belmetro.wkartifacts.network.NetworkHandler;
import com.belmetro.wkartifacts.network.UpdateNotePacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class NoteScreen extends Screen {
    private static final ResourceLocation NOTE_TEXTURE = new ResourceLocation("wkartifacts", "textures/gui/note_background.png");
    private static final ResourceLocation CUSTOM_FONT_ID = new ResourceLocation("wkartifacts", "m5x7");
    private static final TextColor TEXT_COLOR = TextColor.m_131266_(0x383838);
    private static final Style FONT_STYLE = Style.f_131099_.m_131150_(CUSTOM_FONT_ID).m_131148_(TEXT_COLOR);
    private final ItemStack noteStack;
    private final int imageWidth = 148;
    private final int imageHeight = 180;
    private final int maxLineWidth = 112;
    private final int lineHeight = 12;
    /**
     * Body text, kept apart from the title box; cursorPos is an insertion index from 0 to its
     * length.
     */
    private StringBuilder textBuffer = new StringBuilder();
    private int cursorPos = 0;
    /**
     * Counts calls to the tick override and drives the cursor blink.
     */
    private int frameCounter = 0;
    private EditBox titleBox;

    public NoteScreen(ItemStack stack, InteractionHand hand) {
        super(Component.m_237113_("Note"));
        this.noteStack = stack;
    }

    @Override
    protected void m_7856_() {
        // Loads the saved body and title from the stack's tag and puts the cursor at the end of
        // the body.
        CompoundTag tag = noteStack.m_41784_();
        this.textBuffer = new StringBuilder(tag.m_128461_("NoteText"));
        this.cursorPos = textBuffer.length();
        // Centres the page and lifts it 18 px to leave room below for the title and button. For a
        // 400 by 300 screen, leftPos is (400 - 148) / 2 = 126 and topPos is (300 - 180) / 2 - 18 =
        // 42.
        int leftPos = (this.f_96543_ - this.imageWidth) / 2;
        int topPos = (this.f_96544_ - this.imageHeight) / 2 - 18;
        String savedTitle = tag.m_128461_("NoteTitle");
        this.titleBox = new EditBox(this.f_96547_, leftPos + 14, topPos + this.imageHeight + 6, 120, 16, Component.m_237113_("Title"));
        this.titleBox.m_94199_(32);
        this.titleBox.m_94144_(savedTitle);
        this.titleBox.m_257771_(Component.m_237113_("Note Title..."));
        // The button plays a sound and then runs the close override, so Done saves the note
        // through the same path as any other close.
        Button doneButton = Button.m_253074_(Component.m_237113_("Done"), btn -> {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1.0F));
            this.m_7379_();
        }).m_252987_(leftPos + 44, topPos + this.imageHeight + 26, 60, 16).m_253136_();
        this.m_142416_(this.titleBox);
        this.m_142416_(doneButton);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        this.frameCounter++;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // While the title box has focus it gets every typed character, so title text never reaches
        // the body buffer.
        if (this.titleBox != null && this.titleBox.m_93696_()) {
            return this.titleBox.m_5534_(codePoint, modifiers);
        }
        if (SharedConstants.m_136188_(codePoint)) {
            String testText = new StringBuilder(textBuffer).insert(cursorPos, codePoint).toString();
            // Tries the insert on a copy, so a character that would push the text past the limit
            // is dropped. It still returns true so the character is used up.
            if (isWithinLineLimit(testText)) {
                textBuffer.insert(cursorPos, codePoint);
                cursorPos++;
            }
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.titleBox != null && this.titleBox.m_93696_()) {
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                // Enter in the title box clears focus from the box and from the screen, so later
                // keys go back to the body text.
                this.titleBox.m_93692_(false);
                this.m_7522_(null);
                return true;
            }
            return this.titleBox.m_7933_(keyCode, scanCode, modifiers);
        }
        if (Screen.m_96630_(keyCode)) {
            // The result of the paste is returned directly, so a paste shortcut never falls
            // through to the parent handler, even when nothing is inserted.
            return handlePaste();
        }
        // Backspace at position 0 and Delete at the end match no branch here and fall through to
        // the parent handler.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && cursorPos > 0) {
            textBuffer.deleteCharAt(cursorPos - 1);
            cursorPos--;
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_DELETE && cursorPos < textBuffer.length()) {
            // Delete removes the character after the cursor and leaves cursorPos where it is.
            textBuffer.deleteCharAt(cursorPos);
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            String testText = new StringBuilder(textBuffer).insert(cursorPos, "\n").toString();
            if (isWithinLineLimit(testText)) {
                textBuffer.insert(cursorPos, "\n");
                cursorPos++;
            }
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_LEFT && cursorPos > 0) {
            cursorPos--;
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_RIGHT && cursorPos < textBuffer.length()) {
            cursorPos++;
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_UP || keyCode == GLFW.GLFW_KEY_DOWN) {
            moveCursorVertically(keyCode == GLFW.GLFW_KEY_UP);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void moveCursorVertically(boolean moveUp) {
        List<LineInfo> lineInfos = getLineInfos();
        if (lineInfos.isEmpty())
            return;
        int currentLineIdx = 0;
        for (int i = 0; i < lineInfos.size(); i++) {
            LineInfo info = lineInfos.get(i);
            if (cursorPos >= info.startPos && cursorPos <= info.contentEndPos) {
                currentLineIdx = i;
                break;
            }
        }
        int targetLineIdx = moveUp ? currentLineIdx - 1 : currentLineIdx + 1;
        if (targetLineIdx < 0 || targetLineIdx >= lineInfos.size())
            return;
        LineInfo currentLine = lineInfos.get(currentLineIdx);
        LineInfo targetLine = lineInfos.get(targetLineIdx);
        // Measures the pixel width of the text before the cursor, clamped to the end of the line's
        // content.
        String currentSub = textBuffer.substring(currentLine.startPos, Math.min(cursorPos, currentLine.contentEndPos));
        int currentX = f_96547_.m_92852_(Component.m_237113_(currentSub).m_6270_(FONT_STYLE));
        // Pick the position on the target line whose x offset is closest to the current one
        int bestPos = targetLine.startPos;
        int bestDiff = Integer.MAX_VALUE;
        // The loop includes contentEndPos so the cursor can land at the end of the line. On a tie
        // the earlier position is kept, because only a strictly smaller difference replaces it.
        for (int p = targetLine.startPos; p <= targetLine.contentEndPos; p++) {
            String targetSub = textBuffer.substring(targetLine.startPos, p);
            int targetX = f_96547_.m_92852_(Component.m_237113_(targetSub).m_6270_(FONT_STYLE));
            int diff = Math.abs(targetX - currentX);
            if (diff < bestDiff) {
                bestDiff = diff;
                bestPos = p;
            }
        }
        cursorPos = bestPos;
    }

    // The note holds at most 13 wrapped lines
    private boolean isWithinLineLimit(String testText) {
        // Wraps with the same style and 112 px width as rendering, so the line count here matches
        // the lines drawn.
        return this.f_96547_.m_92923_(Component.m_237113_(testText).m_6270_(FONT_STYLE), this.maxLineWidth).size() <= 13;
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int leftPos = (this.f_96543_ - this.imageWidth) / 2;
        int topPos = (this.f_96544_ - this.imageHeight) / 2 - 18;
        RenderSystem.setShaderTexture(0, NOTE_TEXTURE);
        // Draws the full 148 by 180 texture at a 1:1 scale.
        guiGraphics.m_280163_(NOTE_TEXTURE, leftPos, topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        int xOffset = 20;
        int textX = leftPos + xOffset;
        int yOffset = 15;
        int textY = topPos + yOffset;
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(textBuffer.toString()).m_6270_(FONT_STYLE), this.maxLineWidth);
        for (int i = 0; i < lines.size(); i++) {
            // Rows are 12 px apart from topPos + 15, so 13 lines take 156 px and end inside the
            // 180 px page.
            guiGraphics.m_280649_(this.f_96547_, lines.get(i), textX, textY + i * this.lineHeight, 0x000000, false);
        }
        if ((titleBox == null || !titleBox.m_93696_())) {
            // The cursor is shown while frameCounter / 6 is even: visible for counts 0 to 5,
            // hidden for 6 to 11, and so on.
            if ((frameCounter / 6) % 2 == 0) {
                renderCursor(guiGraphics, textX, textY, lines);
            }
        }
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void renderCursor(GuiGraphics guiGraphics, int textX, int textY, List<FormattedCharSequence> lines) {
        List<LineInfo> lineInfos = getLineInfos();
        if (lineInfos.isEmpty())
            return;
        int curLineIdx = 0;
        LineInfo currentLine = lineInfos.get(0);
        for (int i = 0; i < lineInfos.size(); i++) {
            LineInfo info = lineInfos.get(i);
            // The upper bound is nextStartPos, so a cursor right after a separator first matches
            // the line before it. The check below then moves it to the next line.
            if (cursorPos >= info.startPos && cursorPos <= info.nextStartPos) {
                curLineIdx = i;
                currentLine = info;
                break;
            }
        }
        if (cursorPos > currentLine.contentEndPos && curLineIdx < lineInfos.size() - 1) {
            curLineIdx++;
            currentLine = lineInfos.get(curLineIdx);
        }
        int cursorY = textY + curLineIdx * this.lineHeight;
        int relativePos = Math.min(cursorPos, currentLine.contentEndPos) - currentLine.startPos;
        if (relativePos < 0)
            relativePos = 0;
        String lineSubstring = currentLine.text.substring(0, Math.min(relativePos, currentLine.text.length()));
        // Drops a trailing newline before measuring, so its glyph width does not shift the cursor.
        if (lineSubstring.endsWith("\n"))
            lineSubstring = lineSubstring.substring(0, lineSubstring.length() - 1);
        int cursorX = textX + this.f_96547_.m_92852_(Component.m_237113_(lineSubstring).m_6270_(FONT_STYLE));
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("|").m_6270_(FONT_STYLE), cursorX, cursorY, 0x000000, false);
    }

    // Maps each wrapped line back to its character range in the text buffer
    private List<LineInfo> getLineInfos() {
        List<LineInfo> infos = new ArrayList<>();
        List<FormattedCharSequence> splitLines = this.f_96547_.m_92923_(Component.m_237113_(textBuffer.toString()).m_6270_(FONT_STYLE), this.maxLineWidth);
        int bufferIdx = 0;
        String fullText = textBuffer.toString();
        for (FormattedCharSequence sequence : splitLines) {
            StringBuilder lineStr = new StringBuilder();
            // Rebuilds the visible characters of each wrapped line so its length can be matched to
            // buffer offsets.
            sequence.m_13731_((index, style, codePoint) -> {
                lineStr.appendCodePoint(codePoint);
                return true;
            });
            String parsedLine = lineStr.toString();
            int lineLength = parsedLine.length();
            int startPos = bufferIdx;
            int contentEndPos = startPos + lineLength;
            int nextStartPos = contentEndPos;
            if (nextStartPos < fullText.length() && (fullText.charAt(nextStartPos) == '\n' || fullText.charAt(nextStartPos) == ' ')) {
                nextStartPos++;
            }
            infos.add(new LineInfo(startPos, contentEndPos, nextStartPos, parsedLine));
            bufferIdx = nextStartPos;
        }
        if (infos.isEmpty())
            infos.add(new LineInfo(0, 0, 0, ""));
        return infos;
    }

    private boolean handlePaste() {
        String clipboard = Minecraft.m_91087_().f_91068_.m_90876_();
        if (clipboard.isEmpty())
            return false;
        // Turns CRLF and lone CR into LF before filtering, so Windows line breaks count as one
        // newline each.
        clipboard = clipboard.replace("\r\n", "\n").replace('\r', '\n');
        StringBuilder sanitized = new StringBuilder();
        for (char c : clipboard.toCharArray()) {
            // Keeps newlines and any character the check accepts, and drops everything else.
            if (c == '\n' || SharedConstants.m_136188_(c)) {
                sanitized.append(c);
            }
        }
        String testText = new StringBuilder(textBuffer).insert(cursorPos, sanitized).toString();
        // The whole paste is inserted or none of it is. Text that would go past the limit is
        // rejected entirely and nothing is cut.
        if (isWithinLineLimit(testText)) {
            textBuffer.insert(cursorPos, sanitized);
            cursorPos += sanitized.length();
            return true;
        }
        return false;
    }

    @Override
    public void m_7379_() {
        // Sends an empty title if the title box was never created.
        String title = titleBox != null ? titleBox.m_94155_() : "";
        NetworkHandler.INSTANCE.sendToServer(new UpdateNotePacket(textBuffer.toString(), title));
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * startPos and contentEndPos bound a wrapped line's visible text in the buffer. nextStartPos
     * is where the next line starts, after any skipped separator.
     */
    private record LineInfo(int startPos, int contentEndPos, int nextStartPos, String text) {}
}
