// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdLoader: a native ad loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            // Reports a blank ad within this call; the SDK loads over the network and reports
            // later.
            listener.onNativeAdLoaded(new NativeAd());
        }
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) {
            listener = l;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
