// Stands in for the ads SDK's app-open ad (the implementation behind AppOpenAd): b.j is its
// full-screen callback; showing reports shown and then dismissed to it.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class wb extends AppOpenAd {
    public final Callbacks b = new Callbacks();

    public void b(Activity activity) {
        b.j.onAdShowedFullScreenContent();
        b.j.onAdDismissedFullScreenContent();
    }

    public static final class Callbacks {
        public FullScreenContentCallback j;
    }
}
