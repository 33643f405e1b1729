// Stand-in for Minecraft's net.minecraft.client.gui.Font: only what the dorbeno mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** A fixed-width font: 6 px a character (bold 7), line height 9; legacy section-sign codes take no width. */
public class Font {
    public final int f_92710_ = 9;

    /** One wrapped line; keeps its formatting codes. */
    public record Line(String text) implements FormattedCharSequence {
        @Override
        public String toString() { return text; }
    }

    /**
     * Minecraft sums each glyph's own advance, so narrow letters such as 'i' take less than 6 px;
     * here every character counts the same.
     */
    public int m_92895_(String s) {
        if (s == null) return 0;
        int w = 0;
        boolean bold = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\u00a7' && i + 1 < s.length()) {
                char k = Character.toLowerCase(s.charAt(++i));
                if (k == 'l') bold = true;
                else if (k == 'r' || "0123456789abcdef".indexOf(k) >= 0) bold = false;
            } else w += bold ? 7 : 6;
        }
        return w;
    }

    public int m_92852_(FormattedText t) { return m_92895_(t.getString()); }

    public int m_92724_(FormattedCharSequence s) { return m_92895_(text(s)); }

    /** The string (with codes) of a sequence this font made. */
    public static String text(FormattedCharSequence s) {
        return s instanceof Line l ? l.text : String.valueOf(s);
    }

    /** The text without its section-sign codes. */
    public static String plain(String s) {
        return s == null ? "" : s.replaceAll("\u00a7.?", "");
    }

    private static String fmtAfter(String fmt, String s) {
        for (int i = s.indexOf('\u00a7'); i >= 0 && i + 1 < s.length(); i = s.indexOf('\u00a7', i + 2)) {
            char k = Character.toLowerCase(s.charAt(i + 1));
            if (k == 'r') fmt = "";
            else if ("0123456789abcdef".indexOf(k) >= 0) fmt = "\u00a7" + k;
            else fmt += "\u00a7" + k;
        }
        return fmt;
    }

    /** Word wrap at spaces (and at newlines), breaking inside a word only when it is wider than maxWidth. */
    public List<FormattedCharSequence> m_92923_(FormattedText t, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        String fmt = "";
        for (String para : t.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder(fmt);
            int lw = 0;
            boolean empty = true;
            for (String word : para.split(" ", -1)) {
                int ww = m_92895_(fmt + word), sw = empty ? 0 : m_92895_(fmt + " ");
                if (!empty && lw + sw + ww > maxWidth) {
                    out.add(new Line(line.toString()));
                    line = new StringBuilder(fmt);
                    lw = 0;
                    sw = 0;
                    empty = true;
                }
                if (ww > maxWidth) {
                    for (int i = 0; i < word.length(); i++) {
                        char c = word.charAt(i);
                        if (c == '\u00a7' && i + 1 < word.length()) {
                            String code = word.substring(i, i + 2);
                            line.append(code);
                            fmt = fmtAfter(fmt, code);
                            i++;
                            continue;
                        }
                        int cw = m_92895_(fmt + c);
                        if (!empty && lw + cw > maxWidth) {
                            out.add(new Line(line.toString()));
                            line = new StringBuilder(fmt);
                            lw = 0;
                        }
                        line.append(c);
                        lw += cw;
                        empty = false;
                    }
                    continue;
                }
                if (!empty) {
                    line.append(' ');
                    lw += sw;
                }
                line.append(word);
                lw += ww;
                empty = false;
                fmt = fmtAfter(fmt, word);
            }
            out.add(new Line(line.toString()));
        }
        return out;
    }
}
