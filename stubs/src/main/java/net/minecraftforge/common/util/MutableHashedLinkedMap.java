// Stand-in for Forge's net.minecraftforge.common.util.MutableHashedLinkedMap: an insertion-ordered map (creative tab entries).
package net.minecraftforge.common.util;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MutableHashedLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Keys match by their own equals and hashCode; Forge's map can take a hashing strategy
     * instead.
     */
    private final Map<K, V> map = new LinkedHashMap<>();

    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return Collections.unmodifiableMap(map).entrySet().iterator();
    }
}
