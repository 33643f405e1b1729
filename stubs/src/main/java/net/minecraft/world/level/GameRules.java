// Stand-in for Minecraft's net.minecraft.world.level.GameRules: only what the dorbeno mod calls.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** A world's game rules: each key holds a value, created from the key's default on first use. */
public class GameRules {
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle", () -> new BooleanValue(true));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> k.factory.get()); }
    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }
    public boolean getBoolean(Key<BooleanValue> key) { return m_46207_(key); }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Supplier<T> factory;
        public Key(String id, Supplier<T> factory) { this.id = id; this.factory = factory; }
        @Override public String toString() { return id; }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        public BooleanValue(boolean value) { this.value = value; }
        /** get */
        public boolean m_46223_() { return value; }
    }
}
