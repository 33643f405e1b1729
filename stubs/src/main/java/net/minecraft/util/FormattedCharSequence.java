// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence: one line of text as the font split it (the font's own type implements it).
package net.minecraft.util;

public interface FormattedCharSequence {
}
