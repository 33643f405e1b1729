// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText: a piece of text a font can measure and split.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();

    /** of: plain text (section-sign codes stay in the string; the font interprets them). */
    static FormattedText m_130775_(String text) {
        return new FormattedText() {
            @Override public String getString() { return text; }
            @Override public String toString() { return text; }
        };
    }
}
