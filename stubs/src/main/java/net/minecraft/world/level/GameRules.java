// Stand-in for Minecraft's net.minecraft.world.level.GameRules: only what the dorbeno mod calls.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

/** A world's game rules: each key holds a value, created from the key's default on first use. */
public class GameRules {
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle", () -> new BooleanValue(true)), f_46140_ = RULE_DAYLIGHT;
    public static final Key<BooleanValue> RULE_KEEPINVENTORY = new Key<>("keepInventory", () -> new BooleanValue(false)), f_46133_ = RULE_KEEPINVENTORY;
    public static final Key<BooleanValue> RULE_SHOWDEATHMESSAGES = new Key<>("showDeathMessages", () -> new BooleanValue(true)), f_46142_ = RULE_SHOWDEATHMESSAGES;

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> k.factory.get()); }
    public <T extends Value<T>> T getRule(Key<T> key) { return m_46170_(key); }
    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }
    public boolean getBoolean(Key<BooleanValue> key) { return m_46207_(key); }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Supplier<T> factory;
        public Key(String id, Supplier<T> factory) { this.id = id; this.factory = factory; }
        public String m_46328_() { return id; }
        public String getId() { return id; }
        @Override public String toString() { return id; }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract String m_5831_();
        public String serialize() { return m_5831_(); }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        public BooleanValue(boolean value) { this.value = value; }
        /** get */
        public boolean m_46223_() { return value; }
        public boolean get() { return value; }
        /** set(value, server) */
        public void m_46246_(boolean value, @Nullable MinecraftServer server) { this.value = value; }
        public void set(boolean value, @Nullable MinecraftServer server) { m_46246_(value, server); }
        @Override public String m_5831_() { return Boolean.toString(value); }
    }
}
