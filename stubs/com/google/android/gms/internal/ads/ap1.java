// Stands in for the ads SDK's shaded ExoPlayer MediaPeriodId: a period uid, b ad group, c ad index in it, e next ad group (-1 unset).
package com.google.android.gms.internal.ads;

public final class ap1 {
    public final Object a;
    public final int b;
    public final int c;
    public final int e;

    public ap1(Object uid, int adGroup, int adIndex, int nextAdGroup) {
        a = uid;
        b = adGroup;
        c = adIndex;
        e = nextAdGroup;
    }
}
