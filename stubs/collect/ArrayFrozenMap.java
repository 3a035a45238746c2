// Stand-in for Guava, shaded (com.google.common.collect.RegularImmutableMap): called members only.
package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An unmodifiable, insertion-ordered map built from alternating keys and values. */
public final class ArrayFrozenMap {
    private ArrayFrozenMap() {}

    public static Map<Object, Object> create(int n, Object[] keysAndValues, Object unused) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return Collections.unmodifiableMap(map);
    }
}
