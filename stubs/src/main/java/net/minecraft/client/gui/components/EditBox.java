// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox: only what the dorbeno mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field: typing appends while focused, backspace (259) deletes, at most maxLength chars. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int w, int h, Component message) {
        super(x, y, w, h, message);
        this.font = font;
    }

    public void m_94199_(int n) {
        maxLength = n;
        if (value.length() > n) value = value.substring(0, n);
    }

    public void m_257771_(Component c) { hint = c; }
    public String m_94155_() { return value; }

    @Override
    public void onClick(double mx, double my) { m_93692_(true); }

    @Override
    public boolean m_5534_(char c, int mods) {
        if (!m_93696_() || !active || c < ' ' || c == '\u00a7' || c == 127) return false;
        // Text is only appended at the end here, unlike Minecraft's edit box, which inserts at the
        // cursor and replaces any selection.
        if (value.length() < maxLength) value += c;
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (!m_93696_() || !active) return false;
        // Backspace is the only key handled here, unlike Minecraft, which also handles delete, the
        // arrows, home/end, select-all, copy, cut and paste.
        if (key == 259 && !value.isEmpty()) value = value.substring(0, value.length() - 1);
        return key == 259;
    }

    @Override
    public String describe() {
        String shown = value.isEmpty() && hint != null ? "(" + hint.getString() + ")" : value;
        return "EditBox \"" + message.getString() + "\" = \"" + shown + "\"" + (m_93696_() ? " [focused]" : "") + " at " + x + "," + y;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        if (!visible) return;
        super.m_88315_(g, mx, my, pt);
        if (!value.isEmpty()) g.m_280056_(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
        else if (hint != null && !m_93696_()) g.m_280614_(font, hint, x + 4, y + (height - 8) / 2, 0x808080, false);
    }
}
