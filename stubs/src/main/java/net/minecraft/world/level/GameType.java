// Stand-in for Minecraft's net.minecraft.world.level.GameType: only what the dorbeno mod calls.
package net.minecraft.world.level;

import java.util.Locale;

import javax.annotation.Nullable;

/** The four game modes. */
public enum GameType {
    SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    GameType(int id) {}
    /** getName: "survival", "creative"... */
    public String m_46405_() { return name().toLowerCase(Locale.ROOT); }
    public String getName() { return m_46405_(); }
    /** byName: null for an unknown name. */
    @Nullable public static GameType m_46400_(String name) {
        for (GameType t : values()) if (t.m_46405_().equalsIgnoreCase(name)) return t;
        return null;
    }
    @Nullable public static GameType byName(String name) { return m_46400_(name); }
}
