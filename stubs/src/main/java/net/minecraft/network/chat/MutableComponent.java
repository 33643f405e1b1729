// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent: a component whose style and siblings change in place.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    /** A literal (args null) or a translatable (text = key). */
    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public String getText() { return text; }
    /** The translation arguments, or null for a literal. */
    public Object[] getArgs() { return args; }

    /** A literal's text; a translatable renders as its key, followed by its arguments when it has some. */
    @Override
    public String getContents() {
        if (args == null || args.length == 0) return text;
        return text + Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toList();
    }

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    /** setStyle */
    public MutableComponent m_130948_(Style s) {
        style = s;
        return this;
    }

    /** append(Component): adds a sibling to this component. */
    public MutableComponent m_7220_(Component c) {
        siblings.add(c);
        return this;
    }

    /** append(String) */
    public MutableComponent m_130946_(String s) { return m_7220_(Component.literal(s)); }

    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting f) { return m_130948_(style.applyFormat(f)); }
    public MutableComponent withStyle(ChatFormatting f) { return m_130940_(f); }

    /** withStyle(ChatFormatting...) */
    public MutableComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) m_130940_(f);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && text.equals(m.text) && Arrays.equals(args, m.args) && style.equals(m.style) && siblings.equals(m.siblings);
    }

    @Override public int hashCode() { return Objects.hash(text, style, siblings); }
    @Override public String toString() { return getString(); }
}
