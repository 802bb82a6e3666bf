// Stands in for the ads SDK's shaded Guava ImmutableMap.Builder: a puts, i builds.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public final class vf {
    private final LinkedHashMap map;

    public vf(int expectedSize, int unused) {
        map = new LinkedHashMap(expectedSize);
    }

    public vf a(ap1 key, u30 value) {
        map.put(key, value);
        return this;
    }

    public g01 i() {
        return new g01(new LinkedHashMap(map));
    }
}
