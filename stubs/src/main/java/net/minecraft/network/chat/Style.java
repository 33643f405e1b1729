// Stand-in for Minecraft's net.minecraft.network.chat.Style: immutable colour, format flags and font of a component.
package net.minecraft.network.chat;

import static net.minecraft.ChatFormatting.*;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public final class Style {
    /** The flags, by index; null = unset (inherits), as in vanilla. */
    public static final List<String> FLAGS = List.of("bold", "italic", "underlined", "strikethrough", "obfuscated");
    private static final List<ChatFormatting> FORMATS = List.of(BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, OBFUSCATED);
    public static final Style EMPTY = new Style(null, new Boolean[5], null);
    /** EMPTY */
    public static final Style f_131099_ = EMPTY;

    private final Integer color;
    private final Boolean[] flags;
    private final ResourceLocation font;

    private Style(Integer color, Boolean[] flags, ResourceLocation font) {
        this.color = color;
        this.flags = flags;
        this.font = font;
    }

    /** The RGB colour, or null when unset. */
    public Integer getColor() { return color; }
    public Boolean getFlag(int i) { return flags[i]; }
    /** The font, or null for the default font. */
    public ResourceLocation getFont() { return font; }

    public Style withFlag(int i, Boolean value) {
        Boolean[] f = flags.clone();
        f[i] = value;
        return new Style(color, f, font);
    }

    public Style withColor(Integer rgb) { return new Style(rgb, flags, font); }
    /** withColor(int rgb) */
    public Style m_178520_(int rgb) { return withColor(rgb & 0xFFFFFF); }
    /** withBold */
    public Style m_131136_(Boolean bold) { return withFlag(0, bold); }
    /** withFont */
    public Style m_131150_(ResourceLocation f) { return new Style(color, flags, f); }

    /** applyFormat: a colour replaces the colour, a format sets its flag, RESET clears everything. */
    public Style applyFormat(ChatFormatting f) {
        return f == RESET ? EMPTY : f.isColor() ? withColor(f.getColor()) : withFlag(FORMATS.indexOf(f), true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && Arrays.equals(flags, s.flags) && Objects.equals(font, s.font);
    }

    @Override public int hashCode() { return Objects.hash(color, Arrays.hashCode(flags), font); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Style{");
        if (color != null) sb.append(String.format("color=#%06X ", color));
        for (int i = 0; i < 5; i++) if (flags[i] != null) sb.append(FLAGS.get(i)).append('=').append(flags[i]).append(' ');
        if (font != null) sb.append("font=").append(font);
        return sb.toString().trim() + "}";
    }
}
