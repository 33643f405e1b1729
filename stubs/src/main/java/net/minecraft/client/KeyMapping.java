// Stand-in for Minecraft's net.minecraft.client.KeyMapping: only what the dorbeno mod calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** A named key; each host key press of its code queues one click, consumed by consumeClick. */
public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name, category;
    private int key, clicks;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /** A key press (and release) from the host: every mapping of that code gets a click. */
    public static void click(int keyCode) {
        for (KeyMapping k : ALL) if (k.key == keyCode) k.clicks++;
    }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** The key's name as shown to the player ("I", "ESCAPE", ...). */
    public Component m_90863_() { return Component.m_237113_(keyName(key)); }

    public static String keyName(int code) {
        if (code >= 32 && code <= 96) return String.valueOf((char) code);
        return switch (code) {
            case 256 -> "ESCAPE";
            case 257 -> "ENTER";
            case 258 -> "TAB";
            case 259 -> "BACKSPACE";
            default -> "KEY" + code;
        };
    }

    /** The code of a key name ("I", "escape", "259"). */
    public static int keyCode(String name) {
        String n = name.trim().toUpperCase();
        if (n.length() == 1) return n.charAt(0);
        if (n.matches("\\d+")) return Integer.parseInt(n);
        if (n.equals("ESC")) return 256;
        for (int c = 256; c <= 259; c++) if (keyName(c).equals(n)) return c;
        throw new IllegalArgumentException("Unknown key: " + name);
    }

    @Override
    public String toString() { return name + " (" + keyName(key) + ", " + category + ")"; }
}
