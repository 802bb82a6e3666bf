// Stands in for the ads SDK's shaded Guava ImmutableMap (media period id to timeline); p is the empty map.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Map;

public final class g01 {
    public static final g01 p = new g01(Collections.emptyMap());
    private final Map map;

    g01(Map map) {
        this.map = map;
    }

    public Object get(Object key) {
        return map.get(key);
    }
}
