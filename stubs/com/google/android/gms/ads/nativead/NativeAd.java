// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.nativead.NativeAd: a plain ad that shows
// nothing.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
