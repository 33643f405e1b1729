// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: named NBT values; getters give 0/""/empty when a key is missing or of another type.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    /** Values: Byte (booleans), Integer, Long, Float, Double, String, int[] (UUIDs) or Tag. */
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }

    /** put */
    public Tag m_128365_(String key, Tag value) {
        return values.put(key, value) instanceof Tag t ? t : null;
    }

    /** putString */
    public void m_128359_(String key, String value) { values.put(key, value); }
    /** putInt */
    public void m_128405_(String key, int value) { values.put(key, value); }
    /** putLong */
    public void m_128356_(String key, long value) { values.put(key, value); }
    /** putDouble */
    public void m_128347_(String key, double value) { values.put(key, value); }
    /** putBoolean: stored as a byte */
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    /** putUUID: stored as an int[4] */
    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        values.put(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    /** contains */
    public boolean m_128441_(String key) { return values.containsKey(key); }

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }

    /** getInt */
    public int m_128451_(String key) { return num(key).intValue(); }
    /** getLong */
    public long m_128454_(String key) { return num(key).longValue(); }
    /** getDouble */
    public double m_128459_(String key) { return num(key).doubleValue(); }
    /** getBoolean: a byte != 0 */
    public boolean m_128471_(String key) { return num(key).byteValue() != 0; }
    /** getString */
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    /** hasUUID: the key holds an int[4] */
    public boolean m_128403_(String key) { return values.get(key) instanceof int[] a && a.length == 4; }

    /** getUUID */
    public UUID m_128342_(String key) {
        if (!m_128403_(key)) throw new IllegalArgumentException("Expected UUID-Tag to be of length 4");
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** getCompound: an empty compound if missing or not a compound */
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** getList(key, elementType): an empty list if missing, not a list, or of another element type */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, v instanceof Tag t ? t.copy() : v instanceof int[] a ? a.clone() : v));
        return c;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Numbers print bare here (a long as 5, a boolean as 1), unlike Minecraft's SNBT, which
        // adds suffixes such as 5L and 1b.
        values.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof String s ? '"' + s + '"' : v instanceof int[] a ? Arrays.toString(a) : v));
        return sb.append('}').toString();
    }
}
