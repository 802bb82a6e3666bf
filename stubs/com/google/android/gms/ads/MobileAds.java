// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.MobileAds: initialising completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener before returning; the SDK's initialize reports later.
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}
