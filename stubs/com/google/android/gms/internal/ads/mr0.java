// Stands in for the ads SDK's merged static helpers: D0 sends an event to the ad's message receiver, Y is Objects.equal.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class mr0 {
    public static void D0(kl engine, String eventName, JSONObject params) {
        engine.e("(window.AFMA_ReceiveMessage || function() {})('" + eventName + "'," + params + ");");
    }

    public static boolean Y(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
