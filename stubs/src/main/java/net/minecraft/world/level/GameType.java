// Stand-in for Minecraft's net.minecraft.world.level.GameType: only what the dorbeno mod calls.
package net.minecraft.world.level;

import java.util.Locale;

import javax.annotation.Nullable;

/** The four game modes. */
public enum GameType {
    SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    private final int id;

    GameType(int id) { this.id = id; }
    public int m_46392_() { return id; }
    public int getId() { return id; }
    /** getName: "survival", "creative"... */
    public String m_46405_() { return name().toLowerCase(Locale.ROOT); }
    public String getName() { return m_46405_(); }
    public boolean m_46408_() { return this == CREATIVE; }
    public boolean isCreative() { return m_46408_(); }
    public boolean m_46409_() { return this == SURVIVAL || this == ADVENTURE; }
    public boolean isSurvival() { return m_46409_(); }
    /** byName: null for an unknown name. */
    @Nullable public static GameType m_46400_(String name) {
        for (GameType t : values()) if (t.m_46405_().equalsIgnoreCase(name)) return t;
        return null;
    }
    @Nullable public static GameType byName(String name) { return m_46400_(name); }
    public static GameType m_46393_(int id) {
        for (GameType t : values()) if (t.id == id) return t;
        return SURVIVAL;
    }
    public static GameType byId(int id) { return m_46393_(id); }
}
