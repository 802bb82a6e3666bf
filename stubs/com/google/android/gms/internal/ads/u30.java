// Stands in for the ads SDK's shaded ExoPlayer Timeline, as a list of period uids.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public class u30 {
    private final Object[] uids;

    public u30(Object... uids) {
        this.uids = uids;
    }

    /** The index of the period with that uid, or -1. */
    public int a(Object uid) {
        return Arrays.asList(uids).indexOf(uid);
    }

    public boolean o() {
        return uids.length == 0;
    }

    public Object f(int index) {
        return uids[index];
    }

    public v10 d(int index, v10 period, boolean setIds) {
        return period;
    }
}
