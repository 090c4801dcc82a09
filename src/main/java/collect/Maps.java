/*
 * Small map helpers the encoders use to build a descriptor's property map.
 */
package collect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Maps {
    private Maps() {
    }

    /** A new HashMap holding the one entry. */
    public static <K, V> HashMap<K, V> hashMapOf(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A read-only view of the map, or an empty map for an empty one. */
    public static <K, V> Map<K, V> unmodifiable(Map<K, V> map) {
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(map));
    }
}
