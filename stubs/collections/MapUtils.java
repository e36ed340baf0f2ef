// Stand-in for the outside collections library: builds a map from pairs.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.Pair;

public final class MapUtils {
    /** A map of the pairs' values, in the order the pairs are given. */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<K, V>... pairs) {
        final Map<K, V> map = new LinkedHashMap<>();
        for (Pair<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
