// Stands in for the ads SDK's internal flag holder: d is the ad page path flag, m() reads its value.
package com.google.android.gms.internal.ads;

public final class xf {
    public static final xf d = new xf("search/ads");
    private final Object value;

    private xf(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
