// Stand-in for Minecraft's net.minecraft.ChatFormatting: the legacy colour/format codes (section sign + char).
package net.minecraft;

public enum ChatFormatting {
    GRAY('7', 0xAAAAAA), GREEN('a', 0x55FF55), AQUA('b', 0x55FFFF), YELLOW('e', 0xFFFF55),
    OBFUSCATED('k', null), BOLD('l', null), STRIKETHROUGH('m', null), UNDERLINE('n', null), ITALIC('o', null), RESET('r', null);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    /** The RGB colour of a colour code, null for formats and RESET. */
    public Integer getColor() { return color; }
    public boolean isColor() { return color != null; }
    @Override public String toString() { return "\u00a7" + code; }
}
