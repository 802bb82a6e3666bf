// Stands in for the ads SDK's shaded Guava RegularImmutableList: a fixed list over an array; n is the empty one.
package com.google.android.gms.internal.ads;

public final class b01 extends iz0 {
    public static final b01 n = new b01();
    private final Object[] items;

    public b01(Object... items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
