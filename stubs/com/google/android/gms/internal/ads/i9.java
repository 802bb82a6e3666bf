// Stands in for the ads SDK's internal ad-data (click signals) processor: b makes the signals for a
// context, c appends them to an ad URL as the "ms" parameter.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class i9 {
    public final Signals b;

    public i9(Signals b) {
        this.b = b;
    }

    public static Uri c(Uri uri, String signals) {
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }

    public interface Signals {
        String h(Context context) throws j9;
    }
}
